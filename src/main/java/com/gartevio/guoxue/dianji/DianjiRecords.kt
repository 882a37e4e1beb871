/*
 * The reader's per-user records as the server sends them: notes (批注), marks (highlight and
 * favourite), the flat entries of a page's mark list, a page of notes, and one offline piece.
 */
package com.gartevio.guoxue.dianji

import com.google.gson.annotations.SerializedName

/** 一条批注。 */
data class NoteRecord(
    val id: Int = 0,
    @SerializedName("book_id") val bookId: Int = 0,
    @SerializedName("volume_id") val volumeId: Int = 0,
    @SerializedName("piece_id") val pieceId: Int = 0,
    val chapter: Int = 0,
    @SerializedName("seg_id") val segId: String = "",
    val start: Int = 0,
    val end: Int = 0,
    val quote: String = "",
    val text: String = "",
    val content: String = "",
    val tags: List<String> = emptyList(),
    @SerializedName("source_label") val sourceLabel: String = "",
    val anchor: String = "",
    @SerializedName("book_title") val bookTitle: String = "",
    val title: String = "",
    @SerializedName("position_label") val positionLabel: String = "",
    @SerializedName("created_at") val createdAt: Long = 0,
    @SerializedName("updated_at") val updatedAt: Long = 0,
) {
    /**
     * noteId, label and sub only read id, positionLabel and tags; they have no backing field, so
     * Gson neither reads nor writes them.
     */
    val noteId: Int get() = id
    val label: String get() = positionLabel
    val sub: List<String> get() = tags
}

/** 一条标记（高亮或收藏）。 */
data class MarkRecord(
    val id: Int = 0,
    val type: String = "",
    @SerializedName("book_id") val bookId: Int = 0,
    @SerializedName("volume_id") val volumeId: Int = 0,
    @SerializedName("piece_id") val pieceId: Int = 0,
    val chapter: Int = 0,
    @SerializedName("seg_id") val segId: String = "",
    val start: Int = 0,
    val end: Int = 0,
    val quote: String = "",
    @SerializedName("source_label") val sourceLabel: String = "",
    val anchor: String = "",
) {
    /** 阅读页选区构造的标记：source 为出处标签。 */
    constructor(bookId: Int, volumeId: Int, pieceId: Int, segId: String, start: Int, end: Int, quote: String, source: String) :
        this(bookId = bookId, volumeId = volumeId, pieceId = pieceId, segId = segId, start = start, end = end, quote = quote, sourceLabel = source)

    /**
     * withWire returns a copy with only type replaced and leaves the given mark as it is; a mark
     * from the selection constructor has type "" (and id 0, chapter 0, anchor "") until it passes
     * through here.
     */
    companion object {
        /** 同一标记,带上接口传输的类型值。 */
        fun withWire(mark: MarkRecord, wire: String) = mark.copy(type = wire)
    }
}

/** 页面标记的平铺条目：type 为 note / highlight / fav。 */
data class PageEntry(
    val type: String = "",
    val note: NoteRecord = NoteRecord(),
    val mark: MarkRecord = MarkRecord(),
) {
    /**
     * Both checks compare exact lowercase strings, so for "fav", for the default empty type or for
     * any other value both are false; a PageEntry built from defaults also carries an empty
     * NoteRecord and MarkRecord.
     */
    val isNote: Boolean get() = type == "note"
    val isHighlight: Boolean get() = type == "highlight"
}

/** 批注分页。 */
data class NotePage(
    val list: List<NoteRecord> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 20,
)

/** 离线包中的一篇：所属卷、标题、页码与正文段落。 */
data class OfflinePiece(
    val id: Int = 0,
    @SerializedName("volume_id") val volumeId: Int = 0,
    val title: String = "",
    @SerializedName("page_no") val pageNo: Int = 0,
    val segs: List<OfflineSegment> = emptyList(),
)
