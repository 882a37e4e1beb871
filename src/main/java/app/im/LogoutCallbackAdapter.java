/*
 * Adapts the engine's logout result to the caller's callback, routing success and failure through
 * CallbackDispatcher rather than invoking the callback directly; the callback is fixed at
 * construction.
 */
package app.im;

import dispatch.CallbackDispatcher;

import com.aliyun.im.interaction.ImSdkCallback;

public final class LogoutCallbackAdapter implements ImSdkCallback {
    public final ImSdkCallback callback;

    public LogoutCallbackAdapter(ImSdkCallback callback) {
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
