/*
 * Orders DictItem entries longest word first; any other element type makes compare throw
 * ClassCastException.
 */
package com.gartevio.guoxue.dianji

import java.util.Comparator

// 按词条长度降序排列
class TextLengthComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val ai = a as DictItem
        val bi = b as DictItem
        return compareValues(bi.word.length, ai.word.length)
    }
}
