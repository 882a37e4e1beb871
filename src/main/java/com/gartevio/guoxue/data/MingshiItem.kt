package com.gartevio.guoxue.data

/**
 * 名师列表单项，用 [type] 区分条目类型。
 */
data class MingshiItem(
    val type: String = "",
    val id: Int = 0,
    val src: String = "",
    val title: String = "",
    val cover: String = "",
    val duration: String = "",
    val live_status: String = "",
    val ts: Long = 0,
    val views: Int = 0,
    val online_num: Int = 0,
) {
    val status: String get() = live_status
    val onlineNum: Int get() = online_num
    val viewerCount: Int get() = online_num
    val onlineCount: Int get() = online_num
}
