/*
 * Holds the current book, volume, piece, loaded volumes, book summary and search settings as
 * process-wide mutable fields behind plain getters and setters. Any later reader sees the last
 * value written. Nothing is synchronised, and each value stays until it is overwritten.
 */
package com.gartevio.guoxue.dianji

import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination

/** 典籍模块共享的轻量会话状态 */
object DianjiState {
    @JvmStatic var bookId: Int = 0
    @JvmStatic var volumeId: Int = 0
    @JvmStatic var pieceId: Int = 0
    @JvmStatic var volumes: List<DjVolume> = emptyList()
    @JvmStatic var bookBrief: BookData? = null
    @JvmStatic var searchKeyword: String = ""
    @JvmStatic var searchScope: SearchScope = SearchScope.ALL
    /**
     * The landing pair is the only state cleared on read. Set both parts before consumeLandPair
     * runs, or the part that was not set comes back as an empty string.
     */
    @JvmStatic var landSegId: String = ""
    @JvmStatic var landKeyword: String = ""

    // 一次性取出定位落点（段 id 与关键词），取出后即清空
    fun consumeLandPair(): Pair<String, String> {
        // A second call right after returns two empty strings, so a landing is handed out only
        // once.
        val p = landSegId to landKeyword; landSegId = ""; landKeyword = ""; return p
    }

    fun bookId(): Int = bookId
    fun volumeId(): Int = volumeId
    fun pieceId(): Int = pieceId
    fun bookBrief(): BookData? = bookBrief
}

/** 阅读页读取的同一份会话状态。 */
typealias VState = DianjiState

// 切换到另一本书时先清空已缓存的卷目录,再跳到阅读页
fun openBookReader(bookId: Int, volumeId: Int, pieceId: Int, nav: NavActions, bookTitle: String = "") {
    // Volumes are cleared only when the book changes, so reopening the same book keeps its loaded
    // volume list.
    if (VState.bookId() != bookId) VState.volumes = emptyList()
    // The brief is built from just the id and title; the other BookData fields keep their
    // defaults.
    VState.bookId = bookId; VState.bookBrief = BookData(id = bookId, title = bookTitle)
    VState.volumeId = volumeId; VState.pieceId = pieceId
    // Navigation comes last, after VState already holds the target position.
    nav.select(NavDestination.DianjiRead)
}

// 目录页选中某卷某篇:记下位置后进入阅读页(书仍是当前这本)
fun NavActions.select(volume: DjVolume, piece: DjPiece) {
    VState.volumeId = volume.id; VState.pieceId = piece.id
    push(NavDestination.DianjiRead)
}

// 书内检索:范围定为本书内容,关键词清空后进入检索页
fun NavActions.openDianjiSearch() {
    VState.searchScope = SearchScope.CONTENT; VState.searchKeyword = ""
    push(NavDestination.DianjiSearch)
}

// 检索命中:记下书、卷、篇与落点段和关键词,再进入阅读页
fun NavActions.openDianjiReader(group: DjSearchGroup, item: DjSearchItem, keyword: String) {
    if (VState.bookId != group.bookId) VState.volumes = emptyList()
    VState.bookId = group.bookId; VState.bookBrief = BookData(id = group.bookId, title = group.bookTitle)
    VState.volumeId = item.volumeId; VState.pieceId = item.pieceId
    VState.landSegId = item.segId; VState.landKeyword = keyword.trim()
    push(NavDestination.DianjiRead)
}

fun NavActions.backAction(): () -> Unit = pop
