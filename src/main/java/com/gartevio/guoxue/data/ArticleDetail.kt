/*
 * One article's body as Content/article returns it.
 */
package com.gartevio.guoxue.data

/**
 * The getters give the screens' names to the wire fields.
 */
data class ArticleDetail(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
    val cate_name: String = "",
    val click: Int = 0,
) {
    /**
     * No field backs this; it is always empty.
     */
    val source: String get() = ""
    val category: String get() = cate_name
    val readCount: Int get() = click
    val html: String get() = content
}
