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
    /** The lowered form, whose last argument is the continuation slot; it is not kept. */
    constructor(id: Int, page: Int?, continuation: kotlin.coroutines.Continuation<*>?) : this(id, page)

    override suspend fun invoke(): ApiResult<QaDetailData> =
        QaRepo.api.getQaDetail(id, page)
}
