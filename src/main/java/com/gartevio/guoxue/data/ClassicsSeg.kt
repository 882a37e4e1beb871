/*
 * One text segment with its explanation, ordered by sort. Fields default to zero or empty strings,
 * never null.
 */
package com.gartevio.guoxue.data

data class ClassicsSeg(
    val id: Int = 0,
    val sort: Int = 0,
    val text: String = "",
    val explain: String = "",
) {
}
