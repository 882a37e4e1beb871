/*
 * Rank rows plus my_rank, my_seconds, my_finished and total, all empty or zero by default.
 */
package com.gartevio.guoxue.data

data class ClassRankData(
    val list: List<ClassRankRow> = emptyList(),
    val my_rank: Int = 0,
    val my_seconds: Long = 0,
    val my_finished: Int = 0,
    val total: Int = 0,
) {
    val rows: List<ClassRankRow> get() = list
    val myRank: Int get() = my_rank
}
