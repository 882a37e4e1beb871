/*
 * The case book's filter, edited in CaseFilterPanel: the records side (gender, gan-zhi, the eight
 * pillar slots, birth region, shen-sha) and the notes side (one set per DimensionType). A null slot
 * or an empty set sets no condition.
 */
package com.gartevio.guoxue.data

/** 案例本筛选条件;pillars 按 年干、年支、月干、月支…… 排列。 */
data class CaseFilter(
    val gender: String? = null,
    val ganZhi: Set<String> = emptySet(),
    val pillars: List<String?> = List(8) { null },
    val birthPlace: String? = null,
    val shenSha: Set<String> = emptySet(),
    val job: Set<String> = emptySet(),
    val education: Set<String> = emptySet(),
    val wealth: Set<String> = emptySet(),
    val marriage: Set<String> = emptySet(),
) {
    fun isRecordEmpty(): Boolean =
        gender == null && ganZhi.isEmpty() && pillars.all { it == null } && birthPlace == null && shenSha.isEmpty()

    fun isNotesEmpty(): Boolean = job.isEmpty() && education.isEmpty() && wealth.isEmpty() && marriage.isEmpty()

    fun isDefault(): Boolean = isRecordEmpty() && isNotesEmpty()

    fun resetRecord(): CaseFilter =
        copy(gender = null, ganZhi = emptySet(), pillars = List(8) { null }, birthPlace = null, shenSha = emptySet())

    fun resetNotes(): CaseFilter = copy(job = emptySet(), education = emptySet(), wealth = emptySet(), marriage = emptySet())

    companion object {
        /** 某维度的可选项:固定选项,再加上已选而不在其中的旧值。 */
        fun optionsFor(dim: DimensionType, selected: Set<String>): List<String> = dim.options + (selected - dim.options.toSet())
    }
}
