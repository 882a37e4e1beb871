/*
 * Invoking an instance fetches Q&A detail for the stored ID from QaRepo, passing the page through
 * even when it is null.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

/**
 * 问答详情
 *
 * @param id    详情 ID
 * @param page  可选页码
 */
class QaDetail(private val id: Int, private val page: Int?) : suspend () -> ApiResult<QaDetailData> {
    override suspend fun invoke(): ApiResult<QaDetailData> =
        QaRepo.api.getQaDetail(id, page)
}
