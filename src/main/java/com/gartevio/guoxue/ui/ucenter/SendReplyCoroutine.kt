/*
 * Posts a reply to thread id. On success it appends the returned post to the shown detail, adds
 * one to both the thread's post count and the posts total, and clears the input. On failure it
 * shows a toast. The sending flag is reset in either case.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaReplyCoroutine
import com.gartevio.guoxue.data.RemoteRequestHelper
import kotlinx.coroutines.CoroutineScope

class SendReplyCoroutine(
    private val id: Int,
    private val content: String,
    private val context: Context,
    private val detail: MutableState<QaDetailData?>,
    private val replyText: MutableState<String>,
    private val sending: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = RemoteRequestHelper.requestSafely(QaReplyCoroutine(id, content, null))
        if (result.isSuccess && result.data != null) {
            val reply = result.data!! as QaPost
            // If no detail is loaded yet the reply is not added to the view, though the input is
            // still cleared.
            detail.value?.let { current ->
                detail.value = current.copy(
                    thread = current.thread.copy(post_num = current.thread.postNum + 1),
                    posts = current.posts.copy(
                        list = current.posts.list + reply,
                        total = current.posts.total + 1,
                    ),
                )
            }
            replyText.value = ""
        } else {
            val msg = result.msg
            // A blank server message falls back to a fixed failure text.
            Toast.makeText(context, if (msg.isBlank()) "回复失败" else msg, Toast.LENGTH_SHORT).show()
        }
        // Runs after both branches, so the sending indicator clears whether or not the reply was
        // accepted.
        sending.value = false
    }
}
