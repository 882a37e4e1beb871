/*
 * Suspending helper that marks a notice read through NoticeRepo's API.
 */
package com.gartevio.guoxue.data

suspend fun noticeReadFetch(id: Int) = NoticeRepo.api.markNoticeRead(id, null)
