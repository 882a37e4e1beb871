/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the group joined.
 */
package com.aliyun.im.interaction;

public class ImJoinGroupRsp {
    private final ImGroupInfo groupInfo;

    public ImJoinGroupRsp(ImGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public ImGroupInfo getGroupInfo() { return groupInfo; }
}
