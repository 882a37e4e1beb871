/*
 * Adapts the engine's login result to the caller's callback, handing success and failure to
 * CallbackDispatcher instead of calling the callback directly; the wrapped callback is fixed at
 * construction.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImSdkCallback;

public final class LoginCallbackAdapter implements ImSdkCallback {
    public final ImSdkCallback callback;

    public LoginCallbackAdapter(ImSdkCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        CallbackDispatcher.success(callback);
    }

    @Override
    public final void onFailure(com.aliyun.im.common.Error error) {
        CallbackDispatcher.fail(callback, error);
    }
}
