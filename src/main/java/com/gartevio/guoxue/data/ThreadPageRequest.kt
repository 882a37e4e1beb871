/*
 * Loads one page of the user's own Q&A threads (Qa/list with mine=1) when invoked; a null page
 * leaves the page out of the query.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class ThreadPageRequest(private val page: Int?) : suspend () -> ApiResult<QaListData> {
    /** The lowered form, whose last argument is the continuation slot; it is not kept. */
    constructor(page: Int?, continuation: kotlin.coroutines.Continuation<*>?) : this(page)

    override suspend fun invoke(): ApiResult<QaListData> =
        RemoteRequestHelper.api.listMyQa(1, page = page)
}
