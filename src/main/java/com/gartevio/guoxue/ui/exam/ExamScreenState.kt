/*
 * A closed set of exam screen states, each carrying only what its view needs: a blocking message,
 * the paper title, word count and items being edited, or a result payload.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamResultPayload

/**
 * 考试页面的状态密封类，定义加载、阻塞、编辑、结果等状态。
 */
sealed interface ExamScreenState {
    data object Loading : ExamScreenState

    data class Blocked(
        val message: String,
    ) : ExamScreenState

    data class Editing(
        val paperTitle: String,
        val wordCount: Int,
        val items: List<ExamItem>,
    ) : ExamScreenState

    data class Result(
        val payload: ExamResultPayload,
    ) : ExamScreenState
}
