package com.gartevio.guoxue.data

/** 考试结果：成绩、试卷信息与逐题结果。 */
data class ExamResultPayload(
    val result_id: Int = 0,
    val task_id: Int = 0,
    val status: String = "",
    val score: Double = 0.0,
    val pass: String = "",
    val paper: ExamResultPaperMeta = ExamResultPaperMeta(),
    val items: List<ExamResultItem> = emptyList(),
    val teacher_say: String = "",
)
