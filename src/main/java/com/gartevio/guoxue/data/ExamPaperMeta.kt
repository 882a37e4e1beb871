/*
 * Exam paper summary; every field has a default, so an empty instance is valid.
 */
package com.gartevio.guoxue.data

data class ExamPaperMeta(
    val title: String="",
    val total_score: Double=0.0,
    val pass_score: Double=0.0,
    val item_count: Int=0,
) {
    val totalScore: Double get() = total_score
    val passScore: Double get() = pass_score
}
