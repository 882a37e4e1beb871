/*
 * Runs tasks on the main thread: each posted task is queued on the main looper, so it runs after
 * the current main-thread work even when posted from the main thread itself.
 */
package dispatch;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    private static Handler handler;

    private MainThreadExecutor() {
    }

    public static void post(Runnable task) {
        synchronized (MainThreadExecutor.class) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
        }
        handler.post(task);
    }
}
