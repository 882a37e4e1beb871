/*
 * Wraps a single notice-list request for a page, which may be null, through NoticeRepo.api.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class NoticeListFetcher(private val page: Int?) {
    suspend fun fetch(): ApiResult<List<Notice>> = NoticeRepo.api.getNoticeList(page)
}
