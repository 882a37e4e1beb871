/*
 * Comparator with two modes chosen by kind at construction; each mode casts both arguments to the
 * type it expects.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.dianji.DjProgress

/** kind 为 0 时按 Map 键的整数值升序；其余按 updatedAt 降序。 */
class OrderComparator(val kind: Int) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        return when (kind) {
            0 -> {
                // Keys that are not integers count as 0, so "9" sorts before "10" and "x" ties
                // with "0".
                val a = ((o as Map.Entry<*, *>).key as String).toIntOrNull() ?: 0
                val b = ((o1 as Map.Entry<*, *>).key as String).toIntOrNull() ?: 0
                compareValues(a, b)
            }
            else -> compareValues((o1 as DjProgress).updatedAt, (o as DjProgress).updatedAt)
        }
    }
}
