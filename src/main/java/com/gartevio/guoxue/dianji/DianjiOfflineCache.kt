/*
 * Stores one book per id as a JSON file plus a meta file in a private directory, and keeps the
 * last loaded book in memory. Before initialize runs, every path is null, so calls return null or
 * empty or do nothing. saveBook writes both files and fills the cache; loadBook and listMetas go
 * through loadMeta; deleteBook removes both files and clears the cache.
 */
package com.gartevio.guoxue.dianji

import java.io.File

/**
 * 单本完整离线缓存。
 * 全部同步读写, 调用方负责放在 IO 线程。
 */
object DianjiOfflineCache {
    private var dir: File? = null
    /**
     * Single slot keyed by book id. A hit is returned without checking that the files still exist.
     */
    @Volatile
    private var cache: Pair<Int, OfflineData>? = null

    fun initialize(app: android.content.Context) {
        dir = File(app.applicationContext.filesDir, "dianji_offline").apply { mkdirs() }
    }

    /**
     * Book 12 maps to 12.json and 12.meta.json in this directory.
     */
    fun bookFile(bookId: Int): File? = dir?.let { File(it, "$bookId.json") }
    fun metaFile(bookId: Int): File? = dir?.let { File(it, "$bookId.meta.json") }

    // 只有书包与 meta 同在才算缓存有效
    fun meta(bookId: Int): OfflineMeta? = loadMeta(bookId)

    fun loadMeta(bookId: Int): OfflineMeta? {
        val m = metaFile(bookId) ?: return null
        if (!m.exists() || bookFile(bookId)?.exists() != true) return null
        return runCatching { DianjiNetwork.gson.fromJson(m.readText(), OfflineMeta::class.java) as OfflineMeta? }.getOrNull()
    }

    // 一次解析后缓存整本 JSON, 不重复读盘
    fun loadBook(bookId: Int): OfflineData? {
        val c = cache
        if (c != null && c.first == bookId) return c.second
        val f = bookFile(bookId)?.takeIf { it.exists() && loadMeta(bookId) != null } ?: return null
        val data = runCatching { DianjiNetwork.gson.fromJson(f.readText(), OfflineData::class.java) as OfflineData? }.getOrNull() ?: return null
        cache = bookId to data
        return data
    }

    // 原子写模式 tmp + rename; sizeBytes 取写入后的真实文件大小
    fun saveBook(d: OfflineData, title: String): OfflineMeta? {
        val f = bookFile(d.book.id) ?: return null
        val tmp = File(f.parentFile, f.name + ".tmp")
        tmp.writeText(DianjiNetwork.gson.toJson(d))
        if (!tmp.renameTo(f)) { f.delete(); tmp.renameTo(f) } // 重命名失败则先删除旧文件再重命名
        val shownTitle = d.book.title.takeIf { it.isNotBlank() } ?: title
        val entity = d.book
        val meta = OfflineMeta(entity.id, shownTitle, d.version, f.length(), DianjiClock.now(), d.pieces.size, entity.author)
        metaFile(entity.id)?.writeText(DianjiNetwork.gson.toJson(meta))
        cache = d.book.id to d
        return meta
    }

    fun listMetas(): List<OfflineMeta> {
        val d = dir ?: return emptyList()
        // For 12.meta.json the id is 12. Files whose prefix is not an integer, or whose book file
        // is gone, are dropped. The rest are sorted newest savedAt first.
        return d.listFiles { f -> f.name.endsWith(".meta.json") }.orEmpty()
            .mapNotNull { it.name.substringBefore(".").toIntOrNull()?.let(::loadMeta) }
            .sortedByDescending { it.savedAt }
    }

    fun deleteBook(bookId: Int) {
        bookFile(bookId)?.delete()
        metaFile(bookId)?.delete()
        if (cache?.first == bookId) cache = null
    }
}
