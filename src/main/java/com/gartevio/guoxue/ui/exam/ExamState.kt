/*
 * Each screen holds one of these states, moving from Loading or Failed to Answering and then to
 * Graded after each submit.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamQuestion
import com.gartevio.guoxue.data.ExamResultItem

/** 逐题交互状态。 */
sealed interface ExamState {
    /**
     * Carries no data; as a data object it compares equal to itself and prints its own name.
     */
    data object Loading : ExamState

    data class Failed(
        val msg: String,
    ) : ExamState

    /** 当前题作答阶段:选好答案等待提交。 */
    data class Answering(
        val resultId: Int,
        val item: ExamQuestion,
    ) : ExamState

    /** 已提交并取回判分结果。 */
    data class Graded(
        val item: ExamQuestion,
        val graded: ExamResultItem?,
    ) : ExamState
}
