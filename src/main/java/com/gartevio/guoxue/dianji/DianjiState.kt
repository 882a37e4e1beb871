/*
 * Holds the current book, volume, piece, loaded volumes, book summary and search settings as
 * process-wide mutable fields behind plain getters and setters. Any later reader sees the last
 * value written. Nothing is synchronised, and each value stays until it is overwritten.
 */
package com.gartevio.guoxue.dianji

/** 典籍模块共享的轻量会话状态 */
object DianjiState {
    private var bookId: Int = 0
    private var volumeId: Int = 0
    private var pieceId: Int = 0
    private var volumes: List<DjVolume> = emptyList()
    private var bookBrief: BookData? = null
    private var searchKeyword: String = ""
    private var searchScope: SearchScope = SearchScope.ALL
    /**
     * The landing pair is the only state cleared on read. Set both parts before consumeLandPair
     * runs, or the part that was not set comes back as an empty string.
     */
    private var landSegId: String = ""
    private var landKeyword: String = ""

    // 一次性取出定位落点（段 id 与关键词），取出后即清空
    fun consumeLandPair(): Pair<String, String> {
        // A second call right after returns two empty strings, so a landing is handed out only
        // once.
        val p = landSegId to landKeyword; landSegId = ""; landKeyword = ""; return p
    }

    fun setLandSegId(v: String) { landSegId = v }

    fun setLandKeyword(v: String) { landKeyword = v }

    fun getBookId(): Int = bookId
    fun setBookId(v: Int) { bookId = v }

    fun getVolumeId(): Int = volumeId
    fun setVolumeId(v: Int) { volumeId = v }

    fun getPieceId(): Int = pieceId
    fun setPieceId(v: Int) { pieceId = v }

    fun getVolumes(): List<DjVolume> = volumes
    fun setVolumes(v: List<DjVolume>) { volumes = v }

    fun getBookBrief(): BookData? = bookBrief
    fun setBookBrief(v: BookData?) { bookBrief = v }

    fun getSearchKeyword(): String = searchKeyword
    fun setSearchKeyword(v: String) { searchKeyword = v }

    fun getSearchScope(): SearchScope = searchScope
    fun setSearchScope(v: SearchScope) { searchScope = v }

}
