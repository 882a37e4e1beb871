package com.gartevio.guoxue.data

/** 分页容器 */
data class VideoPage(
    val list: List<OvVideoItem> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val size: Int = 20,
)
