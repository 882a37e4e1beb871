/*
 * Adapts the value callback for listing messages: errors and results, the latter cast to
 * ImListMessageRsp, are passed to CallbackDispatcher together with the app's callback.
 */
package app.im;

import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

import dispatch.CallbackDispatcher;

public final class ListMessageCallbackAdapter implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public ListMessageCallbackAdapter(final ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.onValueFailure(this.callback, error);
    }

    @Override
    public final /* bridge */ void onSuccess(Object o) {
        CallbackDispatcher.onValueSuccess(this.callback, (ImListMessageRsp) o);
    }
}
