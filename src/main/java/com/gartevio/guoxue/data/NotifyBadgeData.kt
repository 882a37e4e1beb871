/*
 * Holds unread counts for notices and cs, their total, the latest items and the server time, each
 * defaulting to zero or null.
 */
package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

data class NotifyBadgeData(
    @SerializedName("notice_unread") val noticeUnread: Int = 0,
    @SerializedName("cs_unread") val csUnread: Int = 0,
    val total: Int = 0,
    val cs: NotifyCs? = null,
    @SerializedName("latest_notice") val latestNotice: NotifyLatestNotice? = null,
    @SerializedName("server_time") val serverTime: Long = 0
)
