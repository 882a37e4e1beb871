/*
 * Posted by the wrapper's ListenerProxy when the engine connects (kind 5); reads the delegate when
 * run and skips the call if it is null by then.
 */
package connect;

import app.im.ImSdkWrapper;

import com.aliyun.im.interaction.ImSdkListener;

public final class ConnectSuccessTask implements Runnable {
    public final int kind;
    public final ImSdkWrapper.ListenerProxy proxy;

    public ConnectSuccessTask(int kind, ImSdkWrapper.ListenerProxy proxy) {
        this.kind = kind;
        this.proxy = proxy;
    }

    @Override
    public void run() {
        ImSdkListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onConnectSuccess();
        }
    }
}
