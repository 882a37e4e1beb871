/*
 * Wraps a list of hot-word strings, which is empty by default.
 */
package com.gartevio.guoxue.data

data class HotwordsData(
    val list: List<String> = emptyList()
)
