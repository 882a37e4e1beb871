package com.gartevio.guoxue.data

/** 收藏结果：favored=当前是否已收藏 */
data class FavResult(
    val favored: Boolean = false,
)
