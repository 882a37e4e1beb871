/*
 * Posted by the wrapper's ListenerProxy while the engine connects (kind 8); reads the delegate
 * when run and skips the call if it is null by then.
 */
package common;

import app.im.ImSdkWrapper;

import com.aliyun.im.interaction.ImSdkListener;

public final class ListenerTask implements Runnable {
    public final int kind;
    public final ImSdkWrapper.ListenerProxy proxy;

    public ListenerTask(int kind, ImSdkWrapper.ListenerProxy proxy) {
        this.kind = kind;
        this.proxy = proxy;
    }

    @Override
    public void run() {
        ImSdkListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onConnecting();
        }
    }
}
