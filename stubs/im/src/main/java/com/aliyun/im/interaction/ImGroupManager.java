/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the engine's group calls.
 */
package com.aliyun.im.interaction;

public final class ImGroupManager {
    private final ImInterface session;

    ImGroupManager(ImInterface session) {
        this.session = session;
    }

    public void joinGroup(ImJoinGroupReq req, ImSdkValueCallback<ImJoinGroupRsp> callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (req == null || ImHub.isBlank(req.getGroupId())) {
            callback.onFailure(ImErrors.of(ImErrors.INVALID_PARAM, "group id is required"));
            return;
        }
        callback.onSuccess(new ImJoinGroupRsp(ImHub.join(session, req.getGroupId())));
    }

    public void leaveGroup(ImLeaveGroupReq req, ImSdkCallback callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (req != null && ImHub.leave(session, req.getGroupId())) {
            callback.onSuccess();
        } else {
            callback.onFailure(ImErrors.of(ImErrors.NOT_IN_GROUP, "not in group " + (req != null ? req.getGroupId() : null)));
        }
    }
}
