/*
 * Posts a reply for planId and title through RemoteRequestHelper. It then clears the posting flag,
 * updates the draft and thread list, and shows a toast for the outcome.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.data.RemoteRequestHelper

internal class PostReplyAction(
    private val planId: Int,
    private val title: String,
    private val context: Context,
    private val posting: MutableState<Boolean>,
    private val draft: MutableState<String>,
    private val threads: MutableState<List<QaThread>>,
) {
    suspend operator fun invoke() {
        val r = RemoteRequestHelper.queryList(planId, title = title)
        // Cleared on both outcomes, so posting ends once the request returns.
        posting.value = false
        if (r.isSuccess) {
            // On failure the draft is kept, and the toast shows msg, or a generic text when msg is
            // blank.
            draft.value = ""
            Toast.makeText(context, "已提交,老师通常 24 小时内回复", Toast.LENGTH_SHORT).show()
            fetchThreads(planId, threads)
        } else Toast.makeText(context, r.msg.ifBlank { "提交失败" }, Toast.LENGTH_SHORT).show()
    }
}
