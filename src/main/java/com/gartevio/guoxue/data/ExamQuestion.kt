/*
 * Exam question with a type, stem text and option list, all empty by default.
 */
package com.gartevio.guoxue.data

data class ExamQuestion(
    val id: Int=0,
    val type: String="",
    val stem: String="",
    val options: List<ExamOption> = emptyList(),
) {
    /** 题干，即 [stem]。 */
    val text: String get() = stem
}
