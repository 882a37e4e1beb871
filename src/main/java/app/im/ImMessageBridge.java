/*
 * Implements the message interface by forwarding every request to the message manager of
 * imInterface and adapting traffic in both directions. Outgoing calls either pass the request
 * through or unpack it into separate fields, and each app callback is wrapped in an adapter class
 * that hands results to CallbackDispatcher. Incoming events reach the app through
 * MessageListenerProxy, which the SDK holds in place of the app's listener and which posts one
 * task to MainThreadExecutor per event. listenerRegistry pairs each app listener with its proxy,
 * so adding and removing must use the same listener object.
 */
package app.im;

import common.ListenerRegistry;

import adapters.StreamListenerAdapter;
import tasks.C2cMessageTask;

import streaming.StreamMessageTask;

import groupmessages.GroupMessageTask;

import com.aliyun.im.AliVCIMMessageInterface;
import com.aliyun.im.interaction.ImCreateStreamMessageReq;
import com.aliyun.im.interaction.ImDeleteMessageReq;
import com.aliyun.im.interaction.ImForwardMessageReq;
import com.aliyun.im.interaction.ImForwardMessageRsp;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImListHistoryMessageReq;
import com.aliyun.im.interaction.ImListHistoryMessageRsp;
import com.aliyun.im.interaction.ImListMessageReq;
import com.aliyun.im.interaction.ImListMessageRsp;
import com.aliyun.im.interaction.ImListRecentMessageReq;
import com.aliyun.im.interaction.ImListRecentMessageRsp;
import com.aliyun.im.interaction.ImMessage;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImRejectStreamMessageReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;
import com.aliyun.im.interaction.ImSendMessageToGroupReq;
import com.aliyun.im.interaction.ImSendMessageToGroupRsp;
import com.aliyun.im.interaction.ImSendMessageToUserReq;
import com.aliyun.im.interaction.ImSendMessageToUserRsp;
import com.aliyun.im.interaction.stream.ImStreamMessage;
import com.aliyun.im.interaction.stream.ImStreamSender;

import dispatch.MainThreadExecutor;

import tasks.DeleteGroupMessageTask;

import java.util.concurrent.ConcurrentHashMap;

public final class ImMessageBridge implements AliVCIMMessageInterface {
    /**
     * Source of the message manager; every method dereferences it, so it must be set before any
     * call.
     */
    public ImInterface imInterface;
    /**
     * Maps each app listener to its proxy: add obtains the proxy through getOrCreate, and remove
     * takes it out of the underlying map.
     */
    public ListenerRegistry listenerRegistry;

    /**
     * Registered with the SDK in place of an app listener. Each callback drops the event when
     * delegate is null; otherwise it builds a task from this proxy and the event's arguments and
     * posts it, so the work happens when the executor runs the task rather than inside the SDK
     * callback.
     */
    public final class MessageListenerProxy implements ImMessageListener {
        /**
         * Checked by every callback before posting; while it is null, incoming events are
         * discarded.
         */
        public ImMessageListener delegate;

        @Override
        public final void onDeleteGroupMessage(final String s, final String s2) {
            if (MessageListenerProxy.this.delegate != null) {
                MainThreadExecutor.post(new DeleteGroupMessageTask(MessageListenerProxy.this, s, s2, 2));
            }
        }

        @Override
        public final void onReceiveStreamMessage(final ImStreamMessage imStreamMessage) {
            if (MessageListenerProxy.this.delegate != null) {
                MainThreadExecutor.post(new StreamMessageTask(MessageListenerProxy.this, 3, imStreamMessage));
            }
        }

        @Override
        public final void onRecvC2cMessage(final ImMessage ImMessage) {
            if (MessageListenerProxy.this.delegate != null) {
                MainThreadExecutor.post(new C2cMessageTask(MessageListenerProxy.this, 6, ImMessage));
            }
        }

        @Override
        public final void onRecvGroupMessage(final ImMessage ImMessage, final String s) {
            if (MessageListenerProxy.this.delegate != null) {
                MainThreadExecutor.post(new GroupMessageTask(MessageListenerProxy.this, ImMessage, s, 1));
            }
        }

        @Override
        public final void onStreamMessageEnd(final String s, final int n, final int n2, final String s2) {
            if (MessageListenerProxy.this.delegate != null) {
                MainThreadExecutor.post(new StreamEndTask(MessageListenerProxy.this, s, n, n2, s2));
            }
        }
    }

    @Override
    public final void addMessageListener(final ImMessageListener ImMessageListener) {
        // A null listener is ignored, and nothing is registered with the SDK.
        if (ImMessageListener == null) {
            return;
        }
        // The proxy is keyed by this listener in the registry, which is how removeMessageListener
        // later finds the object the SDK actually holds.
        final MessageListenerProxy proxy = (MessageListenerProxy) this.listenerRegistry.wrap(ImMessageListener);
        this.imInterface.getMessageManager().addMessageListener(proxy);
    }

    @Override
    public final void createStreamMessage(final ImCreateStreamMessageReq imCreateStreamMessageReq, final ImSdkValueCallback<ImStreamSender> imSdkValueCallback) {
        // The app's stream listener is not handed to the SDK directly; StreamListenerAdapter wraps
        // it, and receiver and data types are sent as their getValue() numbers.
        final ImStreamSender.OnStreamListener listener = imCreateStreamMessageReq.getListener();
        this.imInterface.getMessageManager().createStreamMessage(
                imCreateStreamMessageReq.getReceiverId(),
                new StreamListenerAdapter(2, listener),
                imCreateStreamMessageReq.getReceiverType().getValue(),
                imCreateStreamMessageReq.getDataType().getValue(),
                new CreateStreamCallbackAdapter(imSdkValueCallback));
    }

    @Override
    public final void deleteMessage(final ImDeleteMessageReq imDeleteMessageReq, final ImSdkCallback imSdkCallback) {
        // The request object goes through unchanged; only the callback is adapted.
        this.imInterface.getMessageManager().deleteMessage(imDeleteMessageReq, new DeleteMessageCallbackAdapter(imSdkCallback));
    }

    @Override
    public final void forwardCustomMessage(final ImForwardMessageReq imForwardMessageReq, final ImSdkValueCallback<ImForwardMessageRsp> imSdkValueCallback) {
        // Only the receiver id and data are taken from the request.
        this.imInterface.getMessageManager().forwardCustomMessage(imForwardMessageReq.getReceiverId(), imForwardMessageReq.getData(), new ForwardMessageCallbackAdapter(imSdkValueCallback));
    }

    @Override
    public final void listHistoryMessage(final ImListHistoryMessageReq imListHistoryMessageReq, final ImSdkValueCallback<ImListHistoryMessageRsp> imSdkValueCallback) {
        this.imInterface.getMessageManager().listHistoryMessage(imListHistoryMessageReq, new ListHistoryCallbackAdapter(imSdkValueCallback));
    }

    @Override
    public final void listMessage(final ImListMessageReq imListMessageReq, final ImSdkValueCallback<ImListMessageRsp> imSdkValueCallback) {
        this.imInterface.getMessageManager().listMessage(imListMessageReq, new ListMessageCallbackAdapter(imSdkValueCallback));
    }

    @Override
    public final void listRecentMessage(final ImListRecentMessageReq imListRecentMessageReq, final ImSdkValueCallback<ImListRecentMessageRsp> imSdkValueCallback) {
        this.imInterface.getMessageManager().listRecentMessage(imListRecentMessageReq, new ListRecentCallbackAdapter(imSdkValueCallback));
    }

    @Override
    public final void rejectStreamMessage(final ImRejectStreamMessageReq imRejectStreamMessageReq, final ImSdkCallback imSdkCallback) {
        // The request is flattened into message id, numeric receiver type, reject code and reject
        // message.
        this.imInterface.getMessageManager().rejectStreamMessage(imRejectStreamMessageReq.getMessageId(), imRejectStreamMessageReq.getReceiverType().getValue(), imRejectStreamMessageReq.getRejectCode(), imRejectStreamMessageReq.getRejectMsg(), new RejectStreamCallbackAdapter(imSdkCallback));
    }

    @Override
    public final void removeMessageListener(final ImMessageListener ImMessageListener) {
        if (ImMessageListener == null) {
            return;
        }
        final ListenerRegistry listenerRegistry = this.listenerRegistry;
        final MessageListenerProxy remove;
        // Removing the entry and reading the proxy happen in one step, so a listener that was
        // never added, or was already removed, returns here without calling the SDK; a second
        // removal of the same listener does nothing.
        if ((remove = (MessageListenerProxy) ((ConcurrentHashMap) listenerRegistry.listeners).remove(ImMessageListener)) == null) {
            return;
        }
        // The SDK is told to drop the proxy it received in addMessageListener, not the app
        // listener it never saw.
        this.imInterface.getMessageManager().removeMessageListener(remove);
    }

    @Override
    public final void sendC2cMessage(final ImSendMessageToUserReq imSendMessageToUserReq, final ImSdkValueCallback<ImSendMessageToUserRsp> imSdkValueCallback) {
        this.imInterface.getMessageManager().sendC2cMessage(imSendMessageToUserReq, new SendC2cCallbackAdapter(imSdkValueCallback));
    }

    @Override
    public final void sendGroupMessage(final ImSendMessageToGroupReq imSendMessageToGroupReq, final ImSdkValueCallback<ImSendMessageToGroupRsp> imSdkValueCallback) {
        this.imInterface.getMessageManager().sendGroupMessage(imSendMessageToGroupReq, new SendGroupCallbackAdapter(imSdkValueCallback));
    }
}
