package com.gartevio.guoxue.data

/**
 * App 推荐位；[url] 为跳转地址。
 */
data class AppRecommendItem(
    val id: Int = 0,
    val name: String = "",
    val icon: String = "",
    val url: String = "",
)
