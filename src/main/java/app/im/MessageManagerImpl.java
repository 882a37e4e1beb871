/*
 * Implements the group interface over the group manager of imInterface; results reach the app's
 * callbacks through CallbackDispatcher.
 */
package app.im;

import common.ListenerRegistry;

import com.aliyun.im.AliVCIMGroupInterface;
import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImInterface;
import com.aliyun.im.interaction.ImJoinGroupReq;
import com.aliyun.im.interaction.ImJoinGroupRsp;
import com.aliyun.im.interaction.ImLeaveGroupReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkValueCallback;

import dispatch.CallbackDispatcher;

/**
 * Each call passes the request unchanged to the group manager of imInterface. The app's callback
 * is never called directly: the result goes through CallbackDispatcher. imInterface must be set
 * before the first call.
 */
public final class MessageManagerImpl implements AliVCIMGroupInterface {
    public ImInterface imInterface;
    public ListenerRegistry listenerRegistry;

    @Override
    public final void joinGroup(final ImJoinGroupReq req, final ImSdkValueCallback<ImJoinGroupRsp> callback) {
        // The response object goes to onValueSuccess as is, and an SDK error goes to
        // onValueFailure.
        this.imInterface.getGroupManager().joinGroup(req, new ImSdkValueCallback<ImJoinGroupRsp>() {
            @Override
            public void onSuccess(ImJoinGroupRsp rsp) {
                CallbackDispatcher.onValueSuccess(callback, rsp);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.onValueFailure(callback, error);
            }
        });
    }

    @Override
    public final void leaveGroup(final ImLeaveGroupReq req, final ImSdkCallback callback) {
        // Leaving a group yields no value, so this uses the plain success and fail pair rather
        // than the value variants used by joinGroup.
        this.imInterface.getGroupManager().leaveGroup(req, new ImSdkCallback() {
            @Override
            public void onSuccess() {
                CallbackDispatcher.success(callback);
            }

            @Override
            public void onFailure(Error error) {
                CallbackDispatcher.fail(callback, error);
            }
        });
    }
}
