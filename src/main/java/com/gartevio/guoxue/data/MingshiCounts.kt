package com.gartevio.guoxue.data

/**
 * 名师内容各 type 的条数。
 */
data class MingshiCounts(
    val all: Int = 0,
    val vlog: Int = 0,
    val clip: Int = 0,
    val openvideo: Int = 0,
    val replay: Int = 0,
    val live: Int = 0
)
