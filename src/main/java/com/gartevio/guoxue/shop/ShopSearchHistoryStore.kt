/*
 * Keeps up to ten recent shop search keywords in a preferences DataStore as one string joined by a
 * separator character. setAppContext must run first; until then observeKeywords emits a single
 * empty list and saving or clearing does nothing. saveKeyword trims the keyword, moves it to the
 * front, drops any older copy and caps the list, while observeKeywords splits the stored string
 * back into keywords and skips blank pieces.
 */
package com.gartevio.guoxue.shop

import android.content.Context
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

object ShopSearchHistoryStore {
    private const val SEP = "\u241F"
    private const val MAX = 10
    val KEY = stringPreferencesKey("keywords")
    private var appContext: Context? = null

    fun setAppContext(app: Context) {
        appContext = app.applicationContext
    }

    fun parseKeywords(raw: String?): List<String> =
        raw?.split(SEP)?.filter { it.isNotBlank() } ?: emptyList()

    fun observeKeywords(): Flow<List<String>> {
        val ctx = appContext ?: return flowOf(emptyList())
        return ctx.shopSearchHistoryDataStore.data.map { p -> parseKeywords(p[KEY]) }
    }

    suspend fun saveKeyword(keyword: String) {
        if (keyword.isBlank()) return
        val ctx = appContext ?: return
        ctx.shopSearchHistoryDataStore.edit { p ->
            val k = keyword.trim()
            val cur = p[KEY]?.split(SEP)?.filter { it.isNotBlank() }?.toMutableList() ?: mutableListOf()
            // With stored history [a, b, c] and keyword " b ", the trimmed b is removed and
            // re-added, giving [b, a, c].
            cur.remove(k)
            cur.add(0, k)
            p[KEY] = cur.take(MAX).joinToString(SEP)
        }
    }

    suspend fun clearHistory() {
        val ctx = appContext ?: return
        ctx.shopSearchHistoryDataStore.edit { it.clear() }
    }
}
