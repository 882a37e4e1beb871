/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the sending end of an open stream.
 */
package com.aliyun.im.interaction.stream;

public class ImStreamSender {
    /** Told when a receiver rejects the stream. */
    public interface OnStreamListener {
        void onReject(int code, String msg);
    }

    private final String messageId;
    private final String receiverId;

    public ImStreamSender(String messageId, String receiverId) {
        this.messageId = messageId;
        this.receiverId = receiverId;
    }

    public String getMessageId() { return messageId; }

    public String getReceiverId() { return receiverId; }
}
