/*
 * Posted by the message proxy for an incoming stream (kind 3); reads the delegate when run and
 * skips the call if it is null by then.
 */
package streaming;

import app.im.ImMessageBridge;

import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.stream.ImStreamMessage;

public final class StreamMessageTask implements Runnable {
    public final ImMessageBridge.MessageListenerProxy proxy;
    public final int kind;
    public final ImStreamMessage message;

    public StreamMessageTask(ImMessageBridge.MessageListenerProxy proxy, int kind, ImStreamMessage message) {
        this.proxy = proxy;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        ImMessageListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onReceiveStreamMessage(message);
        }
    }
}
