/*
 * Adapts the value callback for listing recent messages, forwarding errors to CallbackDispatcher
 * and casting each result to ImListRecentMessageRsp before dispatching it with the app's callback.
 */
package app.im;

import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

import dispatch.CallbackDispatcher;

public final class ListRecentCallbackAdapter implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public ListRecentCallbackAdapter(final ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.onValueFailure(this.callback, error);
    }

    @Override
    public final /* bridge */ void onSuccess(Object o) {
        CallbackDispatcher.onValueSuccess(this.callback, (ImListRecentMessageRsp) o);
    }
}
