/*
 * Adapts the callback for stream creation. Failures go straight to CallbackDispatcher.
 */
package app.im;

import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImStreamSenderWrapper;
import com.aliyun.im.interaction.stream.ImStreamSender;

import dispatch.CallbackDispatcher;

public final class CreateStreamCallbackAdapter implements ImSdkValueCallback {
    public final ImSdkValueCallback callback;

    public CreateStreamCallbackAdapter(final ImSdkValueCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(final com.aliyun.im.common.Error error) {
        CallbackDispatcher.onValueFailure(this.callback, error);
    }

    @Override
    public final void onSuccess(final Object o) {
        // The raw ImStreamSender is wrapped in a new ImStreamSenderWrapper, so the app's callback
        // receives the wrapper, not the SDK object.
        CallbackDispatcher.onValueSuccess(this.callback, new ImStreamSenderWrapper((ImStreamSender) o));
    }
}
