/*
 * One page of history items, defaulting to page 1 of size 10.
 */
package com.gartevio.guoxue.data

data class HistoryListData(
    val list: List<HistoryItem> = emptyList(),
    val page: Int = 1,
    val page_size: Int = 10,
    val total: Int = 0,
)
