/*
 * Marks notices read by calling markNoticeRead with null and 1, and returns the API's result.
 */
package com.gartevio.guoxue.data

suspend fun readAllNotices() = NoticeRepo.api.markNoticeRead(null, 1)
