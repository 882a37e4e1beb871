/*
 * Holds one graded exam question's result; every property has a default, so absent values become
 * empty, zero or null.
 */
package com.gartevio.guoxue.data

data class ExamResultItem(
    val question_id: Int = 0,
    val stem: String = "",
    val type: String = "",
    val options: List<ExamOption> = emptyList(),
    val my_answer: Any? = null,
    val answer: List<Any> = emptyList(),
    val analysis: String = "",
    val score: Double = 0.0,
    val status: String = "",
    val teacher_say: String = "",
) {
    val questionId: Int get() = question_id
    val questionType: String get() = type
    val userAnswer: Any? get() = my_answer
    val correctAnswer: List<Any> get() = answer
    /** 判分结果（right / wrong / partRight / none / reviewing），即 [status]。 */
    val verdict: String get() = status
}
