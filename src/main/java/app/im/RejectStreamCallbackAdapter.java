/*
 * Adapts the SDK's no-value callback for rejecting a stream message, passing success, or failure
 * with its error, to CallbackDispatcher with the app's callback.
 */
package app.im;

import com.aliyun.im.interaction.ImSdkCallback;

import dispatch.CallbackDispatcher;

public final class RejectStreamCallbackAdapter implements ImSdkCallback {
    public final ImSdkCallback callback;

    public RejectStreamCallbackAdapter(final ImSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.fail(this.callback, error);
    }

    @Override
    public final void onSuccess() {
        CallbackDispatcher.success(this.callback);
    }
}
