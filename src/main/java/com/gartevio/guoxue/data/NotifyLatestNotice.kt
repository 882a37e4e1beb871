package com.gartevio.guoxue.data

/** 最新通知预览。 */
data class NotifyLatestNotice(
    val id: Int = 0,
    val type: String = "",
    val title: String = "",
    val created_time: Long = 0
)
