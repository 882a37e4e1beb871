/*
 * Sends the reply box's text to a thread, as the pad detail's send button does: blank text or a
 * send in flight is ignored; on success the reply is appended to the shown detail and the box is
 * cleared, on failure the server message (or a fixed text) goes to onToast.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaReplyCoroutine
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.data.RemoteRequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun loadMore(
    scope: CoroutineScope,
    replyText: MutableState<String>,
    sending: MutableState<Boolean>,
    thread: QaThread,
    onToast: (String) -> Unit,
    detail: MutableState<QaDetailData?>,
) {
    val content = replyText.value.trim()
    if (content.isEmpty() || sending.value) return
    sending.value = true
    scope.launch {
        val result = RemoteRequestHelper.requestSafely(QaReplyCoroutine(thread.id, content))
        if (result.isSuccess && result.data != null) {
            val reply = result.data!!
            val current = detail.value
            if (current != null) {
                detail.value = QaDetailData(
                    current.thread.copy(post_num = current.thread.post_num + 1),
                    current.posts.copy(
                        list = current.posts.list + reply,
                        total = current.posts.total + 1,
                    ),
                )
            }
            replyText.value = ""
        } else {
            val message = result.message
            onToast(if (message.isBlank()) "回复失败" else message)
        }
        sending.value = false
    }
}
