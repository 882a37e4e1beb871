/*
 * Each screen holds one of these states, moving from Loading or Failed to Answering and then to
 * Answered after each submit.
 */
package com.gartevio.guoxue.ui.exam

import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.ExamResultItem

/** 逐题交互状态。 */
sealed interface RedoState {
    /**
     * Carries no data; as a data object it compares equal to itself and prints its own name.
     */
    data object Loading : RedoState

    data class Failed(
        val message: String,
    ) : RedoState

    /** 当前题作答阶段:选好答案等待提交。 */
    data class Answering(
        val sessionId: Int,
        val item: ExamItem,
    ) : RedoState

    /** 已提交并取回判分结果。 */
    data class Answered(
        val item: ExamItem,
        val result: ExamResultItem?,
    ) : RedoState
}
