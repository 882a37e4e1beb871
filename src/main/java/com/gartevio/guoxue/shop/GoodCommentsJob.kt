/*
 * Fetches one page of a good's comments, with an optional filter, through the repository's
 * retrying call wrapper.
 */
package com.gartevio.guoxue.shop

import com.gartevio.guoxue.net.ApiResult

suspend fun goodCommentsJob(repo: MallRepository, goodId: Int, page: Int, pageSize: Int, filter: String): ApiResult<GoodCommentsData> =
    repo.callWithRetry { repo.api.getGoodComments(goodId, page, pageSize, filter) }
