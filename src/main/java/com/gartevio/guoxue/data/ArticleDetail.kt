/*
 * One article's body as Content/article returns it.
 */
package com.gartevio.guoxue.data

data class ArticleDetail(
    val id: Int = 0,
    val title: String = "",
    val content: String = "",
)
