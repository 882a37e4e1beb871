/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a one-to-one message.
 */
package com.aliyun.im.interaction;

public class ImSendMessageToUserReq {
    private final String receiverId;
    private final int type;
    private final String data;

    public ImSendMessageToUserReq(String receiverId, int type, String data) {
        this.receiverId = receiverId;
        this.type = type;
        this.data = data;
    }

    public String getReceiverId() { return receiverId; }

    public int getType() { return type; }

    public String getData() { return data; }
}
