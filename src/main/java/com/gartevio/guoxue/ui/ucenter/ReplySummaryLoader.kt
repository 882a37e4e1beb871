/*
 * Fetches the first post of up to eight threads that have replies but no cached entry yet, running
 * the requests concurrently. The posts it finds are merged into the shared replies state, keyed by
 * thread id.
 */
package com.gartevio.guoxue.ui.ucenter

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.data.QaDetail
import com.gartevio.guoxue.data.QaDetailData
import com.gartevio.guoxue.data.QaPost
import com.gartevio.guoxue.data.QaThread
import com.gartevio.guoxue.data.RemoteRequestHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class ReplySummaryLoader(
    private val list: List<QaThread>,
    private val replies: MutableState<Map<Int, QaPost>>,
) {
    suspend fun CoroutineScope.load() {
        // Skipping ids already in the map means repeated calls fetch only new threads; ten
        // eligible threads yield just the first eight.
        val threads = list.filter { it.postNum > 0 && !replies.value.containsKey(it.id) }.take(8)
        if (threads.isEmpty()) return

        threads.map { thread ->
            async {
                val result = RemoteRequestHelper.requestSafely(QaDetail(thread.id, 1))
                val data = result.takeIf { it.isSuccess }?.data as QaDetailData?
                val firstPost = data?.posts?.list?.firstOrNull { it.id == 1 } ?: data?.posts?.list?.firstOrNull()
                thread.id to firstPost
            }
        }.mapNotNull { deferred ->
            val (threadId, post) = deferred.await()
            // Threads without a post are dropped, so they stay uncached and are tried again on the
            // next call.
            post?.let { threadId to it }
        }.toMap().let { summaries ->
            replies.value = replies.value + summaries
        }
    }
}
