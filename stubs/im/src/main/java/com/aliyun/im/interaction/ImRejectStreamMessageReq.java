/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a receiver's refusal of a stream, with a code and a message for its sender.
 */
package com.aliyun.im.interaction;

public class ImRejectStreamMessageReq {
    private final String messageId;
    private final ImReceiverType receiverType;
    private final int rejectCode;
    private final String rejectMsg;

    public ImRejectStreamMessageReq(String messageId, ImReceiverType receiverType, int rejectCode, String rejectMsg) {
        this.messageId = messageId;
        this.receiverType = receiverType;
        this.rejectCode = rejectCode;
        this.rejectMsg = rejectMsg;
    }

    public String getMessageId() { return messageId; }

    public ImReceiverType getReceiverType() { return receiverType; }

    public int getRejectCode() { return rejectCode; }

    public String getRejectMsg() { return rejectMsg; }
}
