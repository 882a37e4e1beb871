/*
 * Posted by the message proxy when a group message is deleted (kind 2); reads the delegate when
 * run and skips the call if it is null by then.
 */
package tasks;

import app.im.ImMessageBridge;

import com.aliyun.im.interaction.ImMessageListener;

public final class DeleteGroupMessageTask implements Runnable {
    public final ImMessageBridge.MessageListenerProxy proxy;
    public final String groupId;
    public final String messageId;
    public final int kind;

    public DeleteGroupMessageTask(ImMessageBridge.MessageListenerProxy proxy, String groupId, String messageId, int kind) {
        this.proxy = proxy;
        this.groupId = groupId;
        this.messageId = messageId;
        this.kind = kind;
    }

    @Override
    public void run() {
        ImMessageListener delegate = proxy.delegate;
        if (delegate != null) {
            delegate.onDeleteGroupMessage(groupId, messageId);
        }
    }
}
