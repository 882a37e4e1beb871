/*
 * Learning history (Study/history): one page per HistoryRequest, through StudyApi and
 * studySafeCall.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/** 学习历史分页请求；tagId 不随请求发出，历史不按标签筛选。 */
data class HistoryRequest(val page: Int, val tagId: Int?)

object HistoryRepository {
    suspend fun fetchHistory(req: HistoryRequest): ApiResult<HistoryListData> =
        studySafeCall { StudyRepo.api.getHistory(req.page) }
}
