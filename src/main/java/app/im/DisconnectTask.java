/*
 * Runnable posted by ListenerProxy on disconnect; it reads the proxy's delegate when run, not when
 * created, and skips the call if delegate is null by then.
 */
package app.im;

import com.aliyun.im.interaction.ImSdkListener;

public final class DisconnectTask implements Runnable {
    public final ImSdkWrapper.ListenerProxy proxy;
    public final int code;

    public DisconnectTask(ImSdkWrapper.ListenerProxy proxy, int code) {
        this.proxy = proxy;
        this.code = code;
    }

    @Override
    public final void run() {
        ImSdkListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onDisconnect(code);
        }
    }
}
