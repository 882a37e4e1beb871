/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the id given to a one-to-one message.
 */
package com.aliyun.im.interaction;

public class ImSendMessageToUserRsp {
    private final String messageId;

    public ImSendMessageToUserRsp(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() { return messageId; }
}
