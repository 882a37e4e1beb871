/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the last messages of a group, oldest first.
 */
package com.aliyun.im.interaction;

import java.util.ArrayList;

public class ImListRecentMessageRsp {
    private final String groupId;
    private final ArrayList<ImMessage> messageList;

    public ImListRecentMessageRsp(String groupId, ArrayList<ImMessage> messageList) {
        this.groupId = groupId;
        this.messageList = messageList;
    }

    public String getGroupId() { return groupId; }

    public ArrayList<ImMessage> getMessageList() { return messageList; }
}
