/*
 * Loads one page of replied Q&A through RemoteRequestHelper, always passing 1 first and a nullable
 * page.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class RepliedPageFetch(private val page: Int?) : suspend () -> ApiResult<QaListData> {
    override suspend fun invoke(): ApiResult<QaListData> = fetch()

    suspend fun fetch(): ApiResult<QaListData> =
        RemoteRequestHelper.api.listRepliedQa(1, page = page)
}
