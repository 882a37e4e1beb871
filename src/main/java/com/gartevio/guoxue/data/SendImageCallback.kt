/*
 * Hands the IM SDK's send-image result on to the chat session's coroutine scope, so that the
 * continuation and every onResult call run inside chat.scope.
 */
package com.gartevio.guoxue.data

import com.aliyun.im.common.Error
import com.aliyun.im.interaction.ImSdkValueCallback
import com.aliyun.im.interaction.ImSendMessageToGroupRsp
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * 直播聊天发图结果回调：成功时取 messageId（缺失则用随机 UUID）继续后续处理；失败时记录错误码并回调 false。
 */
class SendImageCallback(
    private val chat: ChatSession,
    private val path: String,
    private val w: Int,
    private val h: Int,
    private val onResult: (Boolean) -> Unit,
) : ImSdkValueCallback<Any?> {

    override fun onSuccess(o: Any?) {
        // A null response or a null messageId falls back to a fresh UUID, so imageSentBlock
        // always gets a non-null id.
        val messageId = (o as ImSendMessageToGroupRsp?)?.messageId
            ?: UUID.randomUUID().toString()
        chat.scope.launch(block = chat.imageSentBlock(messageId, path, w, h, onResult))
    }

    override fun onFailure(e: Error?) {
        LogUtils.log("[livechat] sendImage failed code=%d", e?.code ?: -1)
        chat.scope.launch { onResult(false) }
    }
}
