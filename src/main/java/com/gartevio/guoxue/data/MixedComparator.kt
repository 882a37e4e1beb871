/*
 * Orders values by one of two rules chosen by anon. With 0, map entries are compared by their Long
 * values, and compareValues puts nulls first. Any other value compares z0.B_2 items by k and
 * breaks ties by hashCode.
 */
package com.gartevio.guoxue.data

import java.util.Comparator

class MixedComparator(private val anon: Int) : Comparator<Any?> {
    override fun compare(p1: Any?, p2: Any?): Int {
        return when (anon) {
            0 -> {
                val l1 = (p1 as Map.Entry<*, *>).value as Long?
                val l2 = (p2 as Map.Entry<*, *>).value as Long?
                compareValues(l1, l2)
            }
            else -> {
                p1 as z0.B_2; p2 as z0.B_2
                val dateComp = compareValues(p1.k, p2.k)
                if (dateComp != 0) dateComp else p1.hashCode().compareTo(p2.hashCode())
            }
        }
    }
}
