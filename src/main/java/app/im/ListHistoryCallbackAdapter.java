/*
 * Adapts the value callback for listing history messages, forwarding errors to CallbackDispatcher
 * and casting each result to ImListHistoryMessageRsp before dispatching it with the app's
 * callback.
 */
package app.im;

import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

import dispatch.CallbackDispatcher;

public final class ListHistoryCallbackAdapter implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public ListHistoryCallbackAdapter(final ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.onValueFailure(this.callback, error);
    }

    @Override
    public final /* bridge */ void onSuccess(Object o) {
        CallbackDispatcher.onValueSuccess(this.callback, (ImListHistoryMessageRsp) o);
    }
}
