/*
 * Keeps recent search keywords as one SEP-joined string under KEY. saveKeyword and clearHistory
 * write it, and getHistoryFlow reads it back as a list, with SearchHistoryMapper doing the
 * parsing. All three depend on init having stored appContext first. Before that, writes are
 * dropped and the flow emits only an empty list.
 */
package com.gartevio.guoxue.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/**
 * 搜索历史 —— 以 [SEP] 连接成单个字符串，持久化在 DataStore Preferences 中。
 */
object SearchHistory {
    internal val KEY = stringPreferencesKey("keywords")
    private const val MAX = 10
    private const val SEP = "␟"

    /** 解析一段持久化字符串 → 有序关键词 list，丢弃空白项。 */
    internal fun parseKeywords(s: String?): List<String> =
        s?.split(SEP)?.filter { it.isNotBlank() } ?: emptyList()

    /**
     * 追加并持久化一条搜索。trim 后空串 / 重复项直接丢弃，上下文未就绪也丢弃。
     */
    suspend fun saveKeyword(keyword: String) {
        val kw = keyword.trim().toString()
        if (kw.isEmpty()) return
        val ctx = appContext ?: return
        ctx.searchHistoryDataStore.edit { prefs ->
            val current = prefs[KEY].orEmpty()
            // An empty stored string starts a new list instead of splitting into one blank entry.
            // Otherwise, a stored a, SEP, b with keyword c becomes a, SEP, b, SEP, c.
            val list = if (current.isEmpty()) mutableListOf() else current.split(SEP).toMutableList()
            // Returning from the lambda leaves the stored value unchanged when the keyword is
            // already present.
            if (kw in list) return@edit
            list.add(kw)
            prefs[KEY] = list.takeLast(MAX).joinToString(SEP)
        }
    }

    /** 清空搜索历史 —— 直接清空持久化的关键词。 */
    suspend fun clearHistory() {
        val ctx = appContext ?: return
        ctx.searchHistoryDataStore.edit { prefs ->
            prefs.remove(KEY)
        }
    }

    /** 持久化关键词的 Flow —— 收集到的 prefs 经 [SearchHistoryMapper] 映射为关键词 list。 */
    fun getHistoryFlow(): Flow<List<String>> {
        val ctx = appContext ?: return flowOf(emptyList())
        val upstream = ctx.searchHistoryDataStore.data
        return object : Flow<List<String>> {
            override suspend fun collect(collector: FlowCollector<List<String>>) {
                upstream.collect(SearchHistoryMapper(collector))
            }
        }
    }

    private var appContext: Context? = null

    /** 保存应用上下文，须在读写搜索历史前调用。 */
    fun init(app: Context) {
        appContext = app.applicationContext
    }
}
