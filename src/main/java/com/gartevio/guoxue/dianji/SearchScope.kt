/*
 * Scopes the search. CONTENT sends "book" on the wire, not "content".
 */
package com.gartevio.guoxue.dianji

/** 搜索范围: wire 传给后端, label UI 显示。 */
enum class SearchScope(val wire: String, val label: String) {
    ALL("all", "全部典籍"),
    TOC("toc", "本书目录"),
    CONTENT("book", "本书内容"),
}
