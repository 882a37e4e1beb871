/*
 * Holds the list of offline entries in memory as a StateFlow and copies every change to a JSON
 * file under the app's files directory. init must run first, because it creates the directory,
 * sets the lateinit paths and loads the saved list. upsert, remove and update each build a new
 * list and pass it to save, which publishes it and then writes a temp file that it renames over
 * the old one. Each entry's content is kept in its own file, named by fileFor.
 */
package com.gartevio.guoxue.offline

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 离线缓存条目注册表，持久化为内部存储 `offline/entries.json`（先写临时文件再改名），视图通过 [entries] 观察。
 */
object OfflineStore {
    private val gson = Gson()
    private lateinit var dir: File
    private lateinit var file: File

    private val _entries = MutableStateFlow<List<OfflineEntry>>(emptyList())
    val entries: StateFlow<List<OfflineEntry>> = _entries

    fun init(context: Context) {
        dir = File(context.filesDir, "offline").apply { mkdirs() }
        file = File(dir, "entries.json")
        // If the file is missing, unreadable or malformed, or holds a JSON null, the store starts
        // empty instead of failing.
        _entries.value = runCatching {
            val type = object : TypeToken<List<OfflineEntry>>() {}.type
            gson.fromJson<List<OfflineEntry>>(file.readText(), type) ?: emptyList()
        }.getOrDefault(emptyList())
    }

    /**
     * Colons in the key become underscores, so the key "a:1" maps to chat_a_1.json.
     */
    fun fileFor(key: String): File =
        File(dir, "chat_" + key.replace(':', '_') + ".json")

    /**
     * Reads the current snapshot without taking the lock, so it can run while a synchronized write
     * is in progress.
     */
    fun findEntry(key: String): OfflineEntry? = _entries.value.firstOrNull { it.key == key }

    /** 离线聊天回放记录。 */
    suspend fun loadChat(key: String) = LoadOfflineDataAction(key)()

    @Synchronized
    fun upsert(e: OfflineEntry) {
        // Replacing by key keeps keys unique, and the new or replaced entry moves to the end of
        // the list.
        save(_entries.value.filterNot { it.key == e.key } + e)
    }

    @Synchronized
    fun remove(key: String) {
        save(_entries.value.filterNot { it.key == key })
        // The entry's content file is deleted only after the shortened list has been saved.
        fileFor(key).delete()
    }

    @Synchronized
    fun update(key: String, transform: (OfflineEntry) -> OfflineEntry) {
        // For an unknown key this does nothing, and transform is never called.
        val e = findEntry(key) ?: return
        save(_entries.value.map { if (it.key == key) transform(e) else it })
    }

    private fun save(list: List<OfflineEntry>) {
        // Observers get the new list even when the disk write below fails, because runCatching
        // swallows write errors.
        _entries.value = list
        runCatching {
            val tmp = File(dir, "entries.json.tmp")
            tmp.writeText(gson.toJson(list))
            tmp.renameTo(file)
        }
    }
}
