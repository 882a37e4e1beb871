/*
 * Compares pairs by one flag computed from their first values.
 */
package com.gartevio.guoxue.data

// Sorts pairs by first: "默认" comes first, all other names after it
class DefaultLastComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val aNotDefault = if ((a as Pair<*, *>).first != "默认") 1 else 0
        val bNotDefault = if ((b as Pair<*, *>).first != "默认") 1 else 0
        // Equal flags tie, so a stable sort keeps input order.
        return compareValues(aNotDefault, bNotDefault)
    }
}
