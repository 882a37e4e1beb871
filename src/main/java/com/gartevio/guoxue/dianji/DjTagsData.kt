/*
 * Wraps a list of tags, which defaults to empty when none is given.
 */
package com.gartevio.guoxue.dianji

data class DjTagsData(
    val list: List<DjTag> = listOf()
) {
    val tags: List<DjTag> get() = list
}
