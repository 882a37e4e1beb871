/*
 * Exam screen state: loading, answering a paper's questions under a result id, or showing a result
 * payload.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamPaperMeta
import com.gartevio.guoxue.data.ExamResultPayload

/** 考试界面状态 */
sealed interface ExamState {
    data object Loading : ExamState
    data class Answering(
        val items: List<ExamItem>,
        val paper: ExamPaperMeta,
        val resultId: Int,
    ) : ExamState
    data class Result(val payload: ExamResultPayload) : ExamState
}
