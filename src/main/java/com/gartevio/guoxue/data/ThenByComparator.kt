/*
 * Orders by the wrapped comparator, breaking ties by ascending startDate.
 */
package com.gartevio.guoxue.data

class ThenByComparator(
    private val thenBy: SortComparator,
) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        // Both arguments are cast to EnrollingClassroom only on a tie; compareValues puts a null
        // startDate first.
        return thenBy.compare(o, o1).let { if (it == 0) compareValues((o as EnrollingClassroom).startDate, (o1 as EnrollingClassroom).startDate) else it }
    }
}
