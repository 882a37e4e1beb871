/*
 * Posts a reply to a Q&A thread (Qa/reply) when invoked; the answer carries the new post.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class QaReplyCoroutine(private val threadId: Int, private val content: String) : suspend () -> ApiResult<QaPost> {
    /** The lowered form, whose last argument is the continuation slot; it is not kept. */
    constructor(threadId: Int, content: String, continuation: kotlin.coroutines.Continuation<*>?) : this(threadId, content)

    override suspend fun invoke(): ApiResult<QaPost> = RemoteRequestHelper.api.replyQa(threadId, content)
}
