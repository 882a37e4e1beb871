/*
 * Keeps per-chart notes as one JSON map file in app storage, and per-DimensionType option lists in
 * SharedPreferences. setAppContext must run first: until then loads return empty results and saves
 * do nothing, while notesFile would throw on the uninitialized lateinit. saveNote reads the whole
 * map, replaces the entry under chartKey and rewrites the file.
 */
package com.gartevio.guoxue.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

/**
 * 八字命盘笔记的本地记录。纯前端，不调用后端 API。
 *
 *   - 每条记录以 chartKey 为 key。
 *   - 持久化到 filesDir 下的 bazi_notes.json（单文件）。
 *   - 自定义备注选项（每个 DimensionType 独立）存 SharedPreferences。
 */
object BaziNotesStore {
    private const val PREF_NAME = "gx_bazi_note_options"
    private const val FILE_NAME = "bazi_notes.json"
    private const val SEP = "\n"
    private val gson = Gson()
    private lateinit var appContext: Context

    fun setAppContext(app: Context) {
        appContext = app.applicationContext
    }

    // ---------------- 笔记存取 ----------------

    fun loadNotes(): MutableMap<String, BaziNote> {
        if (!::appContext.isInitialized) return mutableMapOf()
        val file = notesFile()
        if (!file.exists()) return mutableMapOf()
        // Any read or parse failure, or a JSON null, becomes an empty map instead of an exception.
        return runCatching {
            val type = object : TypeToken<MutableMap<String, BaziNote>>() {}.type
            @Suppress("UNCHECKED_CAST")
            gson.fromJson(notesFile().readText(), TypeToken.get(type)) as MutableMap<String, BaziNote>?
                ?: mutableMapOf()
        }.getOrDefault(mutableMapOf())
    }

    fun saveNote(note: BaziNote) {
        val all = loadNotes()
        // updatedAt is epoch seconds as a Double, so 1500 ms is stored as 1.5.
        all[note.chartKey] = note.copy(updatedAt = System.currentTimeMillis() / 1000.0)
        if (::appContext.isInitialized) {
            // The whole map is rewritten on every save, and write errors are silently dropped.
            runCatching { notesFile().writeText(gson.toJson(all)) }
        }
    }

    fun notesFile(): File = File(appContext.filesDir, FILE_NAME)

    // ---------------- 自定义备注选项 ----------------

    fun loadOptions(type: DimensionType): List<String> {
        if (!::appContext.isInitialized) return emptyList()
        val sp = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val raw = sp.getString("opt_${type.key}", "") ?: ""
        if (raw.isEmpty()) return emptyList()
        // Items must not contain a newline to round-trip; a list holding one empty string saves as
        // "" and loads back as an empty list.
        return raw.split(SEP)
    }

    fun saveOptions(type: DimensionType, list: List<String>) {
        if (!::appContext.isInitialized) return
        val sp = appContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // The key is "opt_" plus type.key, and apply() commits in the background.
        sp.edit().putString("opt_${type.key}", list.joinToString(SEP)).apply()
    }
}
