/*
 * Holds a marked flag that defaults to false and an optional MarkRecord that defaults to null.
 */
package com.gartevio.guoxue.dianji

data class DjMarkToggleData(
    val marked: Boolean = false,
    val mark: MarkRecord? = null
) {
    val isMarked: Boolean get() = marked
}

typealias MarkToggleData = DjMarkToggleData
