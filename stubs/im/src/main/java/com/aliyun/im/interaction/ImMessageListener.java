/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): incoming messages of a session. Stream events are optional to handle.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamMessage;

public interface ImMessageListener {
    void onRecvC2cMessage(ImMessage message);

    void onRecvGroupMessage(ImMessage message, String groupId);

    void onDeleteGroupMessage(String groupId, String messageId);

    default void onReceiveStreamMessage(ImStreamMessage message) {
    }

    default void onStreamMessageEnd(String messageId, int receiverType, int code, String msg) {
    }
}
