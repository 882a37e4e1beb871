/*
 * Handles a tap on a notice: marks it read in the background when needed, then follows the action
 * that NoticeRouter resolves for it.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Intent
import android.widget.Toast
import kotlinx.coroutines.launch

class NoticeClickAction(
    private val notice: com.gartevio.guoxue.data.Notice,
    private val nav: com.gartevio.guoxue.ui.nav.NavActions,
    private val context: android.content.Context,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val notices: androidx.compose.runtime.MutableState<List<com.gartevio.guoxue.data.Notice>>
) : () -> Unit {
    override fun invoke() {
        // Runs MarkNoticeReadJob only when isRead is not 1. The launch does not block, so the
        // navigation below happens before the job finishes.
        if (notice.isRead != 1) {
            scope.launch {
                MarkNoticeReadJob(notice, notices)
            }
        }

        val action = resolveAction(notice)
        when (action) {
            is NoticeAction.Route -> nav.push(action.route)
            is NoticeAction.OpenUrl -> {
                // If parsing the URL fails or no activity can view it, the exception is caught and
                // a short toast is shown instead of a crash.
                try {
                    val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(action.url))
                    context.startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "无法打开链接", Toast.LENGTH_SHORT).show()
                }
            }
            NoticeAction.None -> {}
        }
    }
}
