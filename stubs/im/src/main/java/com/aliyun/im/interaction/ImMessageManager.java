/*
 * Stand-in for the IM SDK (com.aliyun.im, not served by any registry here): the engine's message calls, each checked against the session's state and carried out in
 * ImHub.
 */
package com.aliyun.im.interaction;

import com.aliyun.im.interaction.stream.ImStreamSender;

import java.util.ArrayList;

public final class ImMessageManager {
    private final ImInterface session;

    ImMessageManager(ImInterface session) {
        this.session = session;
    }

    public void addMessageListener(ImMessageListener listener) {
        if (listener != null) {
            session.messageListeners.addIfAbsent(listener);
        }
    }

    public void removeMessageListener(ImMessageListener listener) {
        session.messageListeners.remove(listener);
    }

    public void sendGroupMessage(ImSendMessageToGroupReq req, ImSdkValueCallback<ImSendMessageToGroupRsp> callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (req == null || ImHub.isBlank(req.getGroupId())) {
            callback.onFailure(ImErrors.of(ImErrors.INVALID_PARAM, "group id is required"));
            return;
        }
        if (!ImHub.isMember(session, req.getGroupId())) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_IN_GROUP, "not in group " + req.getGroupId()));
            return;
        }
        ImMessage msg = ImHub.postGroup(session, req.getGroupId(), req.getType(), req.getData());
        callback.onSuccess(new ImSendMessageToGroupRsp(msg.getMessageId()));
    }

    public void sendC2cMessage(ImSendMessageToUserReq req, ImSdkValueCallback<ImSendMessageToUserRsp> callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        String id = sendToUser(req != null ? req.getReceiverId() : null, req != null ? req.getType() : 0,
                req != null ? req.getData() : null, callback);
        if (id != null) {
            callback.onSuccess(new ImSendMessageToUserRsp(id));
        }
    }

    public void forwardCustomMessage(String receiverId, String data, ImSdkValueCallback<ImForwardMessageRsp> callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        String id = sendToUser(receiverId, 0, data, callback);
        if (id != null) {
            callback.onSuccess(new ImForwardMessageRsp(id));
        }
    }

    private String sendToUser(String receiverId, int type, String data, ImSdkValueCallback<?> callback) {
        if (ImHub.isBlank(receiverId)) {
            callback.onFailure(ImErrors.of(ImErrors.INVALID_PARAM, "receiver id is required"));
            return null;
        }
        ImMessage msg = ImHub.postUser(session, receiverId, type, data);
        if (msg == null) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_FOUND, "user " + receiverId + " is not online"));
            return null;
        }
        return msg.getMessageId();
    }

    public void listMessage(ImListMessageReq req, ImSdkValueCallback<ImListMessageRsp> callback) {
        if (!checkList(req != null ? req.getGroupId() : null, req != null ? req.getPageSize() : 0, callback)) {
            return;
        }
        long[] next = new long[1];
        ArrayList<ImMessage> page = ImHub.page(session.appId, req.getGroupId(), req.getType(), req.getNextPageToken(),
                req.getPageSize(), 0, 0, next);
        callback.onSuccess(new ImListMessageRsp(page, next[0], next[0] != 0));
    }

    public void listHistoryMessage(ImListHistoryMessageReq req, ImSdkValueCallback<ImListHistoryMessageRsp> callback) {
        if (!checkList(req != null ? req.getGroupId() : null, req != null ? req.getPageSize() : 0, callback)) {
            return;
        }
        long[] next = new long[1];
        ArrayList<ImMessage> page = ImHub.page(session.appId, req.getGroupId(), req.getType(), req.getNextPageToken(),
                req.getPageSize(), req.getBeginTime(), req.getEndTime(), next);
        callback.onSuccess(new ImListHistoryMessageRsp(page, next[0], next[0] != 0));
    }

    public void listRecentMessage(ImListRecentMessageReq req, ImSdkValueCallback<ImListRecentMessageRsp> callback) {
        if (!checkList(req != null ? req.getGroupId() : null, req != null ? req.getCount() : 0, callback)) {
            return;
        }
        callback.onSuccess(new ImListRecentMessageRsp(req.getGroupId(),
                ImHub.recent(session.appId, req.getGroupId(), req.getCount())));
    }

    private boolean checkList(String groupId, int size, ImSdkValueCallback<?> callback) {
        if (!session.checkOnline(callback)) {
            return false;
        }
        if (ImHub.isBlank(groupId) || size <= 0) {
            callback.onFailure(ImErrors.of(ImErrors.INVALID_PARAM, "group id and a positive size are required"));
            return false;
        }
        return true;
    }

    public void deleteMessage(ImDeleteMessageReq req, ImSdkCallback callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (req == null || ImHub.isBlank(req.getGroupId()) || ImHub.isBlank(req.getMessageId())) {
            callback.onFailure(ImErrors.of(ImErrors.INVALID_PARAM, "group id and message id are required"));
            return;
        }
        int code = ImHub.delete(session, req.getGroupId(), req.getMessageId());
        if (code == 0) {
            callback.onSuccess();
        } else {
            callback.onFailure(ImErrors.of(code, code == ImErrors.NOT_FOUND ? "no such message" : "not the sender"));
        }
    }

    public void createStreamMessage(String receiverId, ImStreamSender.OnStreamListener listener, int receiverType,
                                    int dataType, ImSdkValueCallback<ImStreamSender> callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (ImHub.isBlank(receiverId)) {
            callback.onFailure(ImErrors.of(ImErrors.INVALID_PARAM, "receiver id is required"));
            return;
        }
        if (receiverType == ImReceiverType.GROUP.getValue() && !ImHub.isMember(session, receiverId)) {
            callback.onFailure(ImErrors.of(ImErrors.NOT_IN_GROUP, "not in group " + receiverId));
            return;
        }
        callback.onSuccess(ImHub.openStream(session, receiverId, receiverType, dataType, listener));
    }

    public void rejectStreamMessage(String messageId, int receiverType, int code, String msg, ImSdkCallback callback) {
        if (!session.checkOnline(callback)) {
            return;
        }
        if (ImHub.rejectStream(session, messageId, code, msg)) {
            callback.onSuccess();
        } else {
            callback.onFailure(ImErrors.of(ImErrors.NOT_FOUND, "no open stream " + messageId + " to this session"));
        }
    }
}
