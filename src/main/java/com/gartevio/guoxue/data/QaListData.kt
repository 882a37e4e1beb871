package com.gartevio.guoxue.data

// / 问答列表分页数据。`list = emptyList`、`page = 1`、`page_size = 10`、`total = 0`。
data class QaListData(
    val list: List<QaThread> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0,
)
