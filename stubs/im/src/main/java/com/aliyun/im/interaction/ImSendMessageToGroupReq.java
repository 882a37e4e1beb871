/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a message to send to a group the session has joined. type and data are the app's own.
 */
package com.aliyun.im.interaction;

public class ImSendMessageToGroupReq {
    private final String groupId;
    private final int type;
    private final String data;

    public ImSendMessageToGroupReq(String groupId, int type, String data) {
        this.groupId = groupId;
        this.type = type;
        this.data = data;
    }

    public String getGroupId() { return groupId; }

    public int getType() { return type; }

    public String getData() { return data; }
}
