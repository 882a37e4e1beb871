/*
 * Fetches the first page of a thread's detail and answers with its first reply, the one the Q&A
 * list shows under the thread; the result carries no data when the thread has no post yet.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class TopReplyRequest(private val threadId: Int) : suspend () -> ApiResult<QaPost> {
    override suspend fun invoke(): ApiResult<QaPost> {
        val r = RemoteRequestHelper.api.getQaDetail(threadId, 1)
        return ApiResult(r.code, r.msg, r.data?.posts?.list?.firstOrNull())
    }
}
