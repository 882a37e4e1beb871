/*
 * Adapts the SDK's untyped value callback for sending a one-to-one message: failures go to
 * CallbackDispatcher with the app's callback, and results are first cast to
 * ImSendMessageToUserRsp.
 */
package app.im;

import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;

import dispatch.CallbackDispatcher;

public final class SendC2cCallbackAdapter implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public SendC2cCallbackAdapter(final ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.onValueFailure(this.callback, error);
    }

    @Override
    public final /* bridge */ void onSuccess(Object o) {
        CallbackDispatcher.onValueSuccess(this.callback, (ImSendMessageToUserRsp) o);
    }
}
