/*
 * Adds a final tie-break to a ThenByComparator, ordering equal items by id, largest first.
 */
package com.gartevio.guoxue.data

class ThenByDescendingComparator(
    private val thenByDescending: ThenByComparator,
) : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        // Swapping o and o1 makes the id order descending; the arguments are cast only when the
        // inner result is 0.
        return thenByDescending.compare(o, o1).let { if (it == 0) compareValues((o1 as EnrollingClassroom).id, (o as EnrollingClassroom).id) else it }
    }
}
