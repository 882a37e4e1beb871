/*
 * Posted event of a listener proxy: kind 5 reports a connect failure to the wrapper's SDK
 * listener, kind 6 a one-to-one message to the bridge's message listener. The delegate is read
 * when the task runs, and a null delegate skips the call.
 */
package tasks;

import app.im.ImMessageBridge;
import app.im.ImSdkWrapper;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkListener;

public final class C2cMessageTask implements Runnable {
    public final Object proxy;
    public final int kind;
    public final Object value;

    public C2cMessageTask(Object proxy, int kind, Object value) {
        this.proxy = proxy;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ImSdkListener delegate = ((ImSdkWrapper.ListenerProxy) proxy).delegate;
            if (delegate != null) {
                delegate.onConnectFailed((Error) value);
            }
        } else {
            ImMessageListener delegate = ((ImMessageBridge.MessageListenerProxy) proxy).delegate;
            if (delegate != null) {
                delegate.onRecvC2cMessage((ImMessage) value);
            }
        }
    }
}
