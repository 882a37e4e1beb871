package com.gartevio.guoxue.data

/**
 * 班级排行榜单行数据
 */
data class ClassRankRow(
    val rank: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val seconds: Long = 0,
    val finished: Int = 0,
    val is_me: Int = 0,
) {
    val isMe: Int get() = is_me
}
