/*
 * Data holder for a home section's key, title and item list.
 */
package com.gartevio.guoxue.data

data class HomeSection(
    val key: String = "",
    val title: String = "",
    val list: List<CourseListItem> = emptyList(),
)
