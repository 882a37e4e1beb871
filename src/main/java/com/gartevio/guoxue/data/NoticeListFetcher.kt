/*
 * Wraps a single notice-list request for a page, which may be null, through NoticeRepo.api.
 */
package com.gartevio.guoxue.data

class NoticeListFetcher(private val page: Int?) {
    suspend fun fetch(): GuoxueResponse<NoticeListData?> = NoticeRepo.api.getNoticeList(page)
}
