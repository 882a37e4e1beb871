/*
 * Pairs a question with its sequence number and score, all defaulted.
 */
package com.gartevio.guoxue.data

data class ExamItem(
    val seq: Int = 0,
    val score: Double = 0.0,
    val question: ExamQuestion = ExamQuestion(),
)
