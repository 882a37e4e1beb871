/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a group message to delete; only its sender may delete it.
 */
package com.aliyun.im.interaction;

public class ImDeleteMessageReq {
    private final String groupId;
    private final String messageId;

    public ImDeleteMessageReq(String groupId, String messageId) {
        this.groupId = groupId;
        this.messageId = messageId;
    }

    public String getGroupId() { return groupId; }

    public String getMessageId() { return messageId; }
}
