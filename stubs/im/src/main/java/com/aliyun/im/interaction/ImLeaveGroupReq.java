/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the group to leave.
 */
package com.aliyun.im.interaction;

public class ImLeaveGroupReq {
    private final String groupId;

    public ImLeaveGroupReq(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() { return groupId; }
}
