/*
 * Reports a chat-group join result into its ChatSession: success zeroes the retry count and, if
 * the session is still open, sets Connected and calls onJoined; failure logs and sets Failed.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImJoinGroupRsp
import com.aliyun.im.interaction.ImSdkValueCallback

// joinGroup 结果回调
internal class JoinGroupCallback(private val chatSession: ChatSession) : ImSdkValueCallback<ImJoinGroupRsp?> {
    override fun onSuccess(value: ImJoinGroupRsp?) {
        chatSession.joinRetryCount = 0 // 入群成功，清零重试计数
        if (!chatSession.isClosed) {
            chatSession.connectionState.value = ConnectionState.Connected
            chatSession.onJoined()
        }
    }

    override fun onFailure(error: Error?) {
        // A null error is logged as code -1.
        LogUtils.log("[livechat] joinGroup failed code=%d", error?.code ?: -1)
        // 会话未关闭时，把连接状态置为失败
        if (!chatSession.isClosed) {
            chatSession.connectionState.value = ConnectionState.Failed("进入聊天群失败,请稍后重试")
        }
    }
}
