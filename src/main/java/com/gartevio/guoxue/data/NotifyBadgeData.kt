/*
 * Holds unread counts for notices and cs, their total, the latest items and the server time, each
 * defaulting to zero or null.
 */
package com.gartevio.guoxue.data

data class NotifyBadgeData(
    val notice_unread: Int = 0,
    val cs_unread: Int = 0,
    val total: Int = 0,
    val cs: CsNotification? = null,
    val latest_notice: NotifyLatestNotice? = null,
    val server_time: Long = 0
)
