/*
 * Makes the bridge's MessageListenerProxy for an app's message listener (kind 4, the only one
 * used).
 */
package tasks;

import app.im.ImMessageBridge;
import app.im.Transform;

import com.aliyun.im.interaction.ImMessageListener;

/**
 * Each transform call builds a new proxy. A caller needing one proxy per listener must cache it,
 * as ListenerRegistry.wrap does through computeIfAbsent.
 */
public final class MessageTask implements Transform<ImMessageListener, ImMessageBridge.MessageListenerProxy> {
    public final int kind;
    public final ImMessageBridge bridge;

    public MessageTask(int kind, ImMessageBridge bridge) {
        this.kind = kind;
        this.bridge = bridge;
    }

    @Override
    public ImMessageBridge.MessageListenerProxy transform(ImMessageListener listener) {
        ImMessageBridge.MessageListenerProxy proxy = bridge.new MessageListenerProxy();
        // Posted tasks read delegate when they run, so setting it before returning lets events
        // reach listener.
        proxy.delegate = listener;
        return proxy;
    }
}
