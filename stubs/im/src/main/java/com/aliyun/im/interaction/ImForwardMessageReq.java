/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): custom data handed on to one user.
 */
package com.aliyun.im.interaction;

public class ImForwardMessageReq {
    private final String receiverId;
    private final String data;

    public ImForwardMessageReq(String receiverId, String data) {
        this.receiverId = receiverId;
        this.data = data;
    }

    public String getReceiverId() { return receiverId; }

    public String getData() { return data; }
}
