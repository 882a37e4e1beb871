/*
 * Posted by the message proxy for a received group message (kind 1); reads the delegate when run
 * and skips the call if it is null by then.
 */
package groupmessages;

import app.im.ImMessageBridge;

import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;

public final class GroupMessageTask implements Runnable {
    public final ImMessageBridge.MessageListenerProxy proxy;
    public final ImMessage message;
    public final String groupId;
    public final int kind;

    public GroupMessageTask(ImMessageBridge.MessageListenerProxy proxy, ImMessage message, String groupId, int kind) {
        this.proxy = proxy;
        this.message = message;
        this.groupId = groupId;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImMessageListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onRecvGroupMessage(message, groupId);
        }
    }
}
