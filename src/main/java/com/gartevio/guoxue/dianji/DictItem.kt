/*
 * One word entry with its reading, pinyin, note and an integer scope; string fields default to
 * empty.
 */
package com.gartevio.guoxue.dianji

data class DictItem(
    val word: String = "",
    val reading: String = "",
    val pinyin: String = "",
    val note: String = "",
    val scope: Int = 0,
) {
    override fun toString() =
        "DjDictItem(word=$word, reading=$reading, pinyin=$pinyin, note=$note, scope=$scope)"
}
