/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): a group and how many sessions are in it.
 */
package com.aliyun.im.interaction;

public class ImGroupInfo {
    private final String groupId;
    private final int onlineCount;

    public ImGroupInfo(String groupId, int onlineCount) {
        this.groupId = groupId;
        this.onlineCount = onlineCount;
    }

    public String getGroupId() { return groupId; }

    public int getOnlineCount() { return onlineCount; }
}
