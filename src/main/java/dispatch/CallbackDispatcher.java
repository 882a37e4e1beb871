/*
 * Delivers IM results to the app's callbacks on the main thread. A null callback is skipped.
 */
package dispatch;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

public final class CallbackDispatcher {
    /**
     * Static helpers only, and the private constructor prevents instances.
     */
    private CallbackDispatcher() {
    }

    public static void success(ImSdkCallback callback) {
        if (callback != null) {
            // Posting instead of calling inline means the callback runs on a later main-looper
            // turn, even when the result arrives on the main thread.
            MainThreadExecutor.post(callback::onSuccess);
        }
    }

    public static void fail(ImSdkCallback callback, Error error) {
        if (callback != null) {
            MainThreadExecutor.post(() -> callback.onFailure(error));
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void onValueSuccess(ImSdkValueCallback callback, Object value) {
        if (callback != null) {
            // The raw callback type lets any value through unchecked against the callback's type
            // parameter, hence the suppressed warnings.
            MainThreadExecutor.post(() -> callback.onSuccess(value));
        }
    }

    @SuppressWarnings("rawtypes")
    public static void onValueFailure(ImSdkValueCallback callback, Error error) {
        if (callback != null) {
            MainThreadExecutor.post(() -> callback.onFailure(error));
        }
    }
}
