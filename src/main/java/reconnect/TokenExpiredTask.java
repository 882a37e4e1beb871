/*
 * Posted by the wrapper's ListenerProxy when the login token has expired (kind 4); reads the
 * delegate when run and skips the call if it is null by then.
 */
package reconnect;

import app.im.ImSdkWrapper;

import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImTokenCallback;

public final class TokenExpiredTask implements Runnable {
    public final ImSdkWrapper.ListenerProxy proxy;
    public final int kind;
    public final ImTokenCallback callback;

    public TokenExpiredTask(ImSdkWrapper.ListenerProxy proxy, int kind, ImTokenCallback callback) {
        this.proxy = proxy;
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void run() {
        ImSdkListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onTokenExpired(callback);
        }
    }
}
