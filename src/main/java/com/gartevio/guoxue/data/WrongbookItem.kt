package com.gartevio.guoxue.data

import com.google.gson.annotations.SerializedName

/**
 * 错题本
 */
data class WrongbookItem(
    @SerializedName("question_id") val questionId: Int = 0,
    val stem: String = "",
    val type: String = "",
    val options: List<ExamOption> = emptyList(),
    @SerializedName("my_answer") val myAnswer: Any? = null,
    val answer: List<Any> = emptyList(),
    val analysis: String = "",
    val status: String = "",
    @SerializedName("course_id") val courseId: Int = 0,
    @SerializedName("wrong_time") val wrongTime: Long = 0,
    val mastered: Boolean = false
)
