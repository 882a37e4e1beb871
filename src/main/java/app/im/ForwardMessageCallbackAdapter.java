/*
 * Adapts the value callback for forwarding a custom message: errors go to CallbackDispatcher, and
 * each result is cast to ImForwardMessageRsp before being dispatched with the app's callback.
 */
package app.im;

import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImSdkValueCallback;

import dispatch.CallbackDispatcher;

public final class ForwardMessageCallbackAdapter implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public ForwardMessageCallbackAdapter(final ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.onValueFailure(this.callback, error);
    }

    @Override
    public final /* bridge */ void onSuccess(Object o) {
        CallbackDispatcher.onValueSuccess(this.callback, (ImForwardMessageRsp) o);
    }
}
