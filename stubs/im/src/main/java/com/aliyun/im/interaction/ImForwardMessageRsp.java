/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the id given to forwarded data.
 */
package com.aliyun.im.interaction;

public class ImForwardMessageRsp {
    private final String messageId;

    public ImForwardMessageRsp(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() { return messageId; }
}
