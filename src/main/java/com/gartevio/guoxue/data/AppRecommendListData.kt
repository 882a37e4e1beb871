/*
 * Wraps recommended app items, empty by default.
 */
package com.gartevio.guoxue.data

data class AppRecommendListData(
    val list: List<AppRecommendItem> = emptyList()
)
