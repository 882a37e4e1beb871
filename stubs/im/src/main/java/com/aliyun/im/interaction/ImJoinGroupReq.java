/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the group to join.
 */
package com.aliyun.im.interaction;

public class ImJoinGroupReq {
    private final String groupId;

    public ImJoinGroupReq(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() { return groupId; }
}
