/*
 * The reading progress kept on this device, one entry per book (the latest), in the private
 * preferences file "gx_dianji_store". The channel merges it with the server's list for the
 * continue card, the last-read order of the shelf and the count of books read lately.
 */
package com.gartevio.guoxue.dianji

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object DianjiStore {
    private var prefs: SharedPreferences? = null
    private val gson = Gson()

    fun init(context: Context) {
        prefs = context.getSharedPreferences("gx_dianji_store", Context.MODE_PRIVATE)
    }

    /** 本机阅读进度，最近的在前。 */
    fun localProgress(): List<DjProgress> {
        val json = prefs?.getString("progress", null) ?: return emptyList()
        val type = object : TypeToken<List<DjProgress>>() {}.type
        return runCatching { gson.fromJson<List<DjProgress>>(json, type) }.getOrNull().orEmpty()
            .sortedByDescending { it.updatedAt }
    }

    /** 记下一本书的最新进度（同一本书只留一条）。 */
    fun save(p: DjProgress) {
        val list = listOf(p) + localProgress().filter { it.bookId != p.bookId }
        prefs?.edit()?.putString("progress", gson.toJson(list))?.apply()
    }

    /** 续读：本机与服务端中较新的一条。 */
    fun pickContinue(local: DjProgress?, remote: DjProgress?): DjProgress? =
        listOfNotNull(local, remote).maxByOrNull { it.updatedAt }

    /** 近 30 天的起点（秒）。 */
    fun recentSince(): Long = DianjiClock.now() - 30L * 86400

    /** 自 since 以来读过的书，每本一条。 */
    fun recentBooks(local: List<DjProgress>, remote: List<DjProgress>, since: Long): List<DjProgress> =
        (local + remote).filter { it.bookId != 0 && it.updatedAt >= since }
            .sortedByDescending { it.updatedAt }.distinctBy { it.bookId }
}

/** 阅读记录：本机与服务端的近 30 天进度，每本一条，除去 hidden 中的书。 */
object HistoryStore {
    val local: List<DjProgress> get() = DianjiStore.localProgress()
    val hidden: Set<Int> get() = emptySet()

    fun merge(local: List<DjProgress>, remote: List<DjProgress>, hidden: Set<Int>): List<DjProgress> =
        DianjiStore.recentBooks(local, remote, DianjiStore.recentSince()).filter { it.bookId !in hidden }
}
