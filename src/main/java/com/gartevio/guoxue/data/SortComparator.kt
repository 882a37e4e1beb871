/*
 * Orders EnrollingClassroom items by date key, or Pair entries with the default entry first.
 */
package com.gartevio.guoxue.data

// mode 0：按 startDate 排序；其他：first 为「默认」的排在前面
class SortComparator(val mode: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when(mode) {
        0 -> compareValues((a as EnrollingClassroom).startDate.isBlank(), (b as EnrollingClassroom).startDate.isBlank())
        else -> {
            // An entry whose first is 默认 maps to 0 and all others map to 1, so all other entries
            // compare equal.
            @Suppress("UNCHECKED_CAST") fun off(o: Any?) = if((o as Pair<String,String>).first != "默认") 1 else 0
            compareValues(off(a), off(b))
        }
    }
}
