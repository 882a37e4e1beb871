/*
 * Loads book details and chapters from the web layer, falling back to a locally stored whole-book
 * copy when that fails, and manages offline downloads. Every web call goes through callWww, which
 * resets lastFromFixture first. Offline fallbacks return code 1 with OFFLINE_MSG as the message,
 * so callers can tell local data from server data.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.data.ClassicsPieceData
import com.gartevio.guoxue.net.ApiResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DianjiRepository {
    internal val api = DianjiNetwork.apiService
    var lastFromFixture: Boolean = false
        private set
    val isLastFromFixture: Boolean get() = lastFromFixture

    /**
     * Runs block at most twice, waiting 500 ms after the first exception. Exceptions other than a
     * cancellation are swallowed, and any returned result, even an unsuccessful one, ends the
     * loop. After two throws the caller gets code -1.
     */
    internal suspend fun <T> callWww(block: suspend () -> ApiResult<T>): ApiResult<T> {
        lastFromFixture = false
        repeat(2) { attempt ->
            try { return block() } catch (e: Exception) { if (e is CancellationException) throw e }
            if (attempt == 0) delay(500L)
        }
        return ApiResult(-1, "网络异常,请稍后重试")
    }

    suspend fun fetchBooks(cate: Int?, kw: String?, page: Int, pageSize: Int): ApiResult<BookListData> =
        callWww { api.listDianji(cate, kw.orEmpty(), page, pageSize) }

    suspend fun classicsPiece(pieceId: Int): ApiResult<ClassicsPieceData> = callWww { api.getPieceById(pieceId) }

    suspend fun readingHistory(limit: Int): ApiResult<DjProgressListData> = callWww { api.getProgressList(limit) }

    suspend fun notes(page: Int): ApiResult<NotePage> = callWww { api.getNoteList(null, null, "", page, 20) }

    suspend fun dict(bookId: Int?): ApiResult<DictData> = callWww { DictionaryLoadLambda(this, bookId)() }

    suspend fun fetchBookStatus(bookId: Int): ApiResult<BookDetailData> {
        val res = callWww { DianjiDetailFetchLambda(this, bookId)() }
        if (res.isSuccess) return res
        // 离线兜底：服务端不可用且本地有整本离线时，从本地构建详情数据
        val detail = DianjiOfflineCache.loadBook(bookId) ?: return res
        return ApiResult(1, OFFLINE_MSG, OfflineCatalogUtils.buildCatalog(detail))
    }

    suspend fun getChapterWithNeighbors(bookId: Int, pieceId: Int): ApiResult<DjPieceData> {
        val res = callWww { pieceLoadSuspend(this, bookId, pieceId) }
        if (res.isSuccess) return res
        // 离线兜底：从本地整本章节构造 djPiece 便于原生阅读视图展示
        val detail = DianjiOfflineCache.loadBook(bookId) ?: return res
        // Neighbour order follows the rebuilt catalog, volume by volume, rather than the order of
        // detail.pieces.
        val ids = OfflineCatalogUtils.buildCatalog(detail).volumes.flatMap { it.pieces }.map { it.id }
        val idx = ids.indexOf(pieceId)
        val piece = detail.pieces.firstOrNull { it.id == pieceId } ?: return res
        // A neighbour id missing from the downloaded pieces gets an empty title.
        val titleOf: (Int) -> String = { id -> detail.pieces.firstOrNull { it.id == id }?.title ?: "" }
        // For ids [5, 7, 9] and pieceId 7, prev is 5 and next is 9. When idx is -1, getOrNull(-2)
        // is null, so prev is absent as well.
        val prev = ids.getOrNull(idx - 1)?.let { DjPieceNav(it, titleOf(it)) }
        // 当前章不在目录中时不给出下一章
        val next = if (idx >= 0) ids.getOrNull(idx + 1)?.let { DjPieceNav(it, titleOf(it)) } else null
        val data = DjPieceData(
            piece = DjPieceInfo(
                piece.id, detail.book.id, piece.volumeId, piece.title,
                detail.volumes.firstOrNull { it.id == piece.volumeId }?.label.orEmpty(), piece.pageNo, detail.pieces.size
            ),
            segs = piece.segs.map { DjSeg(it.segId, it.text, it.pageNo, it.explain) },
            prev = prev,
            next = next
        )
        return ApiResult(1, OFFLINE_MSG, data)
    }

    /**
     * 下载单本离线。服务端标记未变化时复用本地缓存、只刷新保存时间；
     * 否则把正文写入本地。
     */
    suspend fun downloadForOffline(bookId: Int, bookRoot: String): ApiResult<OfflineMeta> {
        val since = DianjiOfflineCache.loadMeta(bookId)?.version.orEmpty()
        val res = callWww { DownloadOfflineRLambda(this, bookId, since)() }
        if (!res.isSuccess) return ApiResult(res.code, res.msg)
        val r = res.data ?: return ApiResult(-1, "下载失败,请稍后重试")

        // meta becomes null when the server reports no change but no local meta can be loaded,
        // which ends in the save error below.
        val meta: OfflineMeta? = if (r.unchanged == 1) {
            // 一致的缓存复用：meta 仍为本地原样，只把 savedAt 刷新后写回
            val cached = DianjiOfflineCache.loadMeta(bookId)
            val refreshed = cached?.withSavedAt(DianjiClock.now())
            if (refreshed != null) DianjiOfflineCache.metaFile(bookId)?.writeText(DianjiNetwork.gson.toJson(refreshed))
            refreshed
        } else {
            if (r.pieces.isEmpty()) return ApiResult(-1, "本书暂无可离线的正文")
            // File writing runs on the IO dispatcher.
            withContext(Dispatchers.IO) { DownloadOfflineMetaLambda(r, bookRoot)() }
        }
        if (meta == null) return ApiResult(-1, "保存失败,请检查存储空间")
        // A failure to record the mark on the server is ignored, and the local download still
        // reports success.
        runCatching { api.saveOfflineMark(bookId, "add", meta.size) }
        val msg = if (r.unchanged == 1) "已是最新" else "已下载离线"
        return ApiResult(1, msg, meta)
    }

    suspend fun deleteOfflineBook(bookId: Int) {
        DianjiOfflineCache.deleteBook(bookId)
        // Local files are removed first, and the remote "del" mark with size 0 is best-effort.
        runCatching { api.saveOfflineMark(bookId, "del", 0L) }
    }

    suspend fun loadNoteTags(): ApiResult<DjTagsData> = callWww { api.getTags() }

    suspend fun saveNote(note: NoteRecord, text: String, tags: List<String>): ApiResult<Any> = callWww {
        api.saveNote(note.id, note.bookId, note.volumeId, note.pieceId, note.segId, note.start, note.end,
            note.quote, text, tags.joinToString(","), note.sourceLabel)
    }

    suspend fun deleteNote(id: Int): ApiResult<Unit> = callWww { api.deleteNote(id) }

    suspend fun loadPageImage(bookId: Int, pageNo: Int): ApiResult<PageImage> = callWww { pageLoadSuspend(this, bookId, pageNo) }

    suspend fun loadMarks(bookId: Int, pieceId: Int): ApiResult<DjPageMarksData> = callWww { pageMarksSuspend(this, bookId, pieceId) }

    suspend fun search(kw: String, scope: SearchScope, bookId: Int?): ApiResult<DjSearchData> =
        callWww { search(kw, scope, bookId, null, 1) }

    suspend fun downloadOffline(bookId: Int, book: Book): ApiResult<OfflineMeta> = downloadForOffline(bookId, book.title)

    suspend fun deleteOffline(bookId: Int): ApiResult<Unit> { deleteOfflineBook(bookId); return ApiResult(1, "") }

    companion object {
        const val OFFLINE_MSG = "offline"
    }
}
