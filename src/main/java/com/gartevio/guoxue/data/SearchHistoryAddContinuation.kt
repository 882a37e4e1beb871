/*
 * Records a search keyword in the recent-search list while editing preferences.
 */
package com.gartevio.guoxue.data

import androidx.datastore.preferences.core.MutablePreferences

private val maxSearchHistory = 10

/** 把搜索词 [k] 记入最近搜索:最新在前、去重、最多 [maxSearchHistory] 条,拼接后写回。 */
private suspend fun SearchHistory.searchHistoryAddContinuation(
    prefs: MutablePreferences,
    k: String,
) {
    val words = parseKeywords(prefs[KEY])
    // Drops older copies so each word appears once; adding b to [a,b,c] gives [b,a,c].
    val updated = listOf(k) + words.filter { it != k }
    prefs[KEY] = updated.take(maxSearchHistory).joinToString("\u241f")
}
