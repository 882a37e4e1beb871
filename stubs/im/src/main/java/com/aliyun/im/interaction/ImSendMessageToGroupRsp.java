/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the id given to a group message.
 */
package com.aliyun.im.interaction;

public class ImSendMessageToGroupRsp {
    private final String messageId;

    public ImSendMessageToGroupRsp(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() { return messageId; }
}
