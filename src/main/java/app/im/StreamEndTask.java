/*
 * Posted by the message proxy when a stream ends; reads the delegate when run and skips the call
 * if it is null by then.
 */
package app.im;

import com.aliyun.im.interaction.ImMessageListener;

public final class StreamEndTask implements Runnable {
    public final ImMessageBridge.MessageListenerProxy proxy;
    public final String messageId;
    public final int receiverType;
    public final int code;
    public final String msg;

    public StreamEndTask(ImMessageBridge.MessageListenerProxy proxy, String messageId, int receiverType, int code, String msg) {
        this.proxy = proxy;
        this.messageId = messageId;
        this.receiverType = receiverType;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public final void run() {
        ImMessageListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onStreamMessageEnd(messageId, receiverType, code, msg);
        }
    }
}
