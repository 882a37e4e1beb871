/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a stream announced to its receivers.
 */
package com.aliyun.im.interaction.stream;

import com.aliyun.im.interaction.ImUser;

public class ImStreamMessage {
    private final String messageId;
    private final ImUser sender;
    private final int receiverType;
    private final int dataType;

    public ImStreamMessage(String messageId, ImUser sender, int receiverType, int dataType) {
        this.messageId = messageId;
        this.sender = sender;
        this.receiverType = receiverType;
        this.dataType = dataType;
    }

    public String getMessageId() { return messageId; }

    public ImUser getSender() { return sender; }

    public int getReceiverType() { return receiverType; }

    public int getDataType() { return dataType; }
}
