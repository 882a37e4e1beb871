/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the last messages of a group, at most count of them.
 */
package com.aliyun.im.interaction;

public class ImListRecentMessageReq {
    private final String groupId;
    private final int count;

    public ImListRecentMessageReq(String groupId, int count) {
        this.groupId = groupId;
        this.count = count;
    }

    public String getGroupId() { return groupId; }

    public int getCount() { return count; }
}
