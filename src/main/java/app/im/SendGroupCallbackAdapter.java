/*
 * Adapts the SDK's untyped value callback for sending to a group, handing errors to
 * CallbackDispatcher and casting each result to ImSendMessageToGroupRsp before passing it on with
 * the app's callback.
 */
package app.im;

import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;

import dispatch.CallbackDispatcher;

public final class SendGroupCallbackAdapter implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public SendGroupCallbackAdapter(final ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.onValueFailure(this.callback, error);
    }

    @Override
    public final /* bridge */ void onSuccess(Object o) {
        CallbackDispatcher.onValueSuccess(this.callback, (ImSendMessageToGroupRsp) o);
    }
}
