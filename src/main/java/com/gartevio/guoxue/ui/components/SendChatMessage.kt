/*
 * Sends one chat text to the server from a coroutine and then updates the shared Compose states.
 * On success it stores the send time, sets the conversation id if there is none yet, and appends a
 * local copy of the message. On failure it puts the text back in the input and shows a toast. The
 * sending flag is cleared after either branch.
 */
package com.gartevio.guoxue.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.ApiCaller2
import com.gartevio.guoxue.data.CsMessage
import kotlinx.coroutines.CoroutineScope

class SendChatMessage(
    private val text: String,
    private val ctx: Context,
    private val convId: MutableState<Long>,
    private val messages: MutableState<List<CsMessage>>,
    private val lastId: MutableState<Long>,
    private val input: MutableState<String>,
    private val sending: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val data = ApiCaller2.sendMsg(text, CsEntryState.source)
        if (data.isSuccess) {
            // 记录发送时间戳到 SharedPreferences
            ctx.getSharedPreferences("gx_settings", Context.MODE_PRIVATE)
                .edit()
                .putLong("cs_last_sent_at", (System.currentTimeMillis() / 1000))
                .apply()
            // A missing msgId becomes 0, and 0 never matches the duplicate check below, so the
            // local copy is always appended and lastId stays the same.
            val msgId = data.data?.msgId ?: 0L
            // 0 means no conversation yet, so only the first successful send fills it.
            if (convId.value == 0L) convId.value = data.data?.convId ?: 0L
            // 服务端返回的 msg_id 可能已在列表中，
            // 此时不再追加本地副本，避免同一条文本在末尾出现两遍。
            if (!messages.value.any { it.id == msgId && msgId > 0 }) {
                // The local copy uses direction "u2c", type "text" and a time in seconds, the same
                // unit as cs_last_sent_at.
                messages.value = messages.value + CsMessage(id = msgId, direction = "u2c", content = text, msgType = "text", createdTime = System.currentTimeMillis() / 1000)
                lastId.value = maxOf(lastId.value, msgId)
            }
        } else {
            // Restoring the text lets the user retry without retyping.
            input.value = text
            val msg = data.msg
            Toast.makeText(ctx, if (msg.isBlank()) "发送失败" else msg, Toast.LENGTH_SHORT).show()
        }
        sending.value = false
    }
}
