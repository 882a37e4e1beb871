/*
 * Exam screen state: loading, answering a paper's questions under a result id, or showing a result
 * payload.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamPaper2
import com.gartevio.guoxue.data.ExamQuestion
import com.gartevio.guoxue.data.ExamResultPayload

/** 考试界面状态 */
sealed interface ExamState {
    data object Loading : ExamState
    data class Answering(
        val resultId: Int,
        val paper: ExamPaper2,
        val items: List<ExamQuestion>,
    ) : ExamState
    data class Result(val payload: ExamResultPayload) : ExamState
}
