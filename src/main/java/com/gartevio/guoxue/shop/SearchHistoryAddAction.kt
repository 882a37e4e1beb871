/*
 * Moves a keyword to the front of the search history: it parses the value under the history key,
 * puts the trimmed keyword first without duplicates, keeps at most ten entries and passes the
 * joined string to e.
 */
package com.gartevio.guoxue.shop

import androidx.datastore.preferences.core.MutablePreferences

class SearchHistoryAddAction(
    val keyword: String
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val key = ShopSearchHistoryStore.KEY
        val existing = ShopSearchHistoryStore.parseKeywords(preferences[ShopSearchHistoryStore.KEY])
        val value = keyword.trim()
        // 新关键词置顶并去重，最多保留 10 条
        val updated = if (value.isEmpty()) existing else {
            // Example: history [b, a, c] with keyword " a " becomes [a, b, c].
            val head = listOf(value)
            val tail = existing.filterNot { it == value }
            (head + tail).take(10)
        }
        val joined = updated.joinToString("␟")
        preferences[key] = joined
    }
}
