/*
 * Sends a new question and, on success, refreshes the first thread segment so the submitted
 * question can appear in the list. Failures leave the list state untouched and end after a toast
 * or a logout. The reload follows the initial page load: only a successful response with non-null
 * data replaces threads, total and page.
 */
package com.gartevio.guoxue.ui.ucenter

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.data.RemoteRequestHelper
import com.gartevio.guoxue.data.ThreadPageRequest
import com.gartevio.guoxue.ui.nav.NavActions
import kotlinx.coroutines.CoroutineScope

/** Submits a question; on success hides the ask sheet, shows a toast, switches to the first segment and reloads the first page. An unauthorized response logs out, other failures toast their message. [onDone] runs in every case. */
internal class MyQaScreenSubmitQuestion(
    private val setId: Int,
    private val title: String,
    private val content: String,
    private val ctx: Context,
    private val nav: NavActions,
    private val onDone: () -> Unit,
    private val showAsk: MutableState<Boolean>,
    private val seg: MutableIntState,
    private val threads: MutableState<List<QaThread>?>,
    private val total: MutableIntState,
    private val page: MutableIntState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val resp = RemoteRequestHelper.queryList(setId = setId, title = title, content = content)
        if (!resp.isSuccess) {
            // Unauthorized responses skip the toast, and logout runs before onDone.
            if (resp.isUnauthorized) {
                nav.onLogout()
                onDone()
                return
            }
            // A blank message falls back to a generic failure text.
            val m = resp.msg
            Toast
                .makeText(ctx, if (m.isBlank()) "提交失败,请稍后重试" else m, Toast.LENGTH_SHORT)
                .show()
            onDone()
            return
        }
        // The sheet is closed before the reload, so it disappears even if the refresh fails.
        showAsk.value = false
        Toast
            .makeText(ctx, "已提交,老师通常 24 小时内回复", Toast.LENGTH_SHORT)
            .show()
        // Switch to the first segment and reload its first page.
        seg.intValue = 0
        // Page 1 with a null second argument matches the request made by the initial load.
        val fetched = RemoteRequestHelper.requestSafely(ThreadPageRequest(1, null))
        if (fetched.isSuccess && fetched.data != null) {
            val d = fetched.data
            threads.value = d.list
            total.intValue = d.total
            page.intValue = 1
        }
        // Reached whether or not the reload succeeded; a failed reload keeps the old threads under
        // segment 0.
        onDone()
    }
}
