/*
 * An exam paper's title with its total and pass scores as Doubles, each defaulting to 0.0.
 */
package com.gartevio.guoxue.data

data class ExamResultPaperMeta(
    val title: String = "",
    val total_score: Double = 0.0,
    val pass_score: Double = 0.0
) {
}
