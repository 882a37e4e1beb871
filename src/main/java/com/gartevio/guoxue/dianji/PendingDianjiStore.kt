/*
 * Persists pending lists as JSON strings in a private preferences file, one list per key built by
 * markKey or noteKey. initialize must run first; before it, loadList returns empty and saveList
 * does nothing.
 */
package com.gartevio.guoxue.dianji

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken

/**
 * 跨会话待同步队列的持久化。
 * key 约定:
 *   m_<kind>_<pieceId>_<segId>  -> 待同步的标记
 *   n_<pieceId>_<segId>         -> 待同步笔记
 */
object PendingDianjiStore {
    private var prefs: SharedPreferences? = null
    private val gson = com.google.gson.Gson()

    fun initialize(app: android.content.Context) {
        prefs = app.applicationContext.getSharedPreferences("gx_dianji_pending", android.content.Context.MODE_PRIVATE)
    }

    // 同一 (kind, piece, seg) 对应同一个 key
    fun markKey(kind: MarkKind, pieceId: Int, segId: Int) = "m_${kind.wire}_${pieceId}_$segId"
    fun noteKey(pieceId: Int, segId: Int) = "n_${pieceId}_$segId"

    @Suppress("UNCHECKED_CAST")
    fun <T> loadList(key: String, type: TypeToken<List<T>>): List<T> {
        val json = prefs?.getString(key, null) ?: return emptyList()
        // Unreadable JSON or a null result gives an empty list instead of an exception.
        return runCatching { gson.fromJson(json, TypeToken.get(type.type)) as List<T>? }.getOrNull() ?: emptyList()
    }

    fun <T> saveList(key: String, list: List<T>) {
        val p = prefs ?: return
        // An empty list removes the key, so loadList then returns the same empty result.
        if (list.isEmpty()) p.edit()?.remove(key)?.apply()
        else p.edit()?.putString(key, gson.toJson(list))?.apply()
    }
}

/** The pending store under the name the highlight and note paths use. */
typealias DianjiPendingMarks = PendingDianjiStore
