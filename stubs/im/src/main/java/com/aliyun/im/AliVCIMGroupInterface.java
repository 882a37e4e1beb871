/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): joining and leaving chat groups.
 */
package com.aliyun.im;

import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLeaveGroupReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

public interface AliVCIMGroupInterface {
    void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback);

    void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback);
}
