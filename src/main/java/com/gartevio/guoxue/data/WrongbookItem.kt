package com.gartevio.guoxue.data

/**
 * 错题本
 */
data class WrongbookItem(
    val question_id: Int = 0,
    val stem: String = "",
    val type: String = "",
    val options: List<ExamOption> = emptyList(),
    val my_answer: Any? = null,
    val answer: List<Any> = emptyList(),
    val analysis: String = "",
    val status: String = "",
    val course_id: Int = 0,
    val wrong_time: Long = 0,
    val mastered: Boolean = false
)
