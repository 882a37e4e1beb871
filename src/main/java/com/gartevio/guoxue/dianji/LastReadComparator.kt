/*
 * Orders books by their time in lastRead, newest first, and a book with no entry counts as
 * Long.MIN_VALUE, so it sorts last.
 */
package com.gartevio.guoxue.dianji

import java.util.Comparator

/**
 * 按最近阅读时间降序，已读在前。
 */
class LastReadComparator<T>(
    private val lastRead: Map<Int, Long>,
) : Comparator<BookData> {
    override fun compare(a: BookData, b: BookData): Int {
        val ta = lastRead[a.id] ?: Long.MIN_VALUE
        val tb = lastRead[b.id] ?: Long.MIN_VALUE
        // The operands are swapped to sort in descending order: times 200 and 100 put the book
        // with 200 first.
        return tb.compareTo(ta)
    }
}
