/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a message as delivered and listed. groupId is empty for a one-to-one message.
 */
package com.aliyun.im.interaction;

public class ImMessage {
    private final String messageId;
    private final String groupId;
    private final ImUser sender;
    private final int type;
    private final String data;
    private final long timestamp;

    public ImMessage(String messageId, String groupId, ImUser sender, int type, String data, long timestamp) {
        this.messageId = messageId;
        this.groupId = groupId;
        this.sender = sender;
        this.type = type;
        this.data = data;
        this.timestamp = timestamp;
    }

    public String getMessageId() { return messageId; }

    public String getGroupId() { return groupId; }

    public ImUser getSender() { return sender; }

    public int getType() { return type; }

    public String getData() { return data; }

    public long getTimestamp() { return timestamp; }
}
