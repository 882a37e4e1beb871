/*
 * Shared status strings and a priority rule that folds outcome flags into one status.
 */
package com.gartevio.guoxue.track

object ResultStatus {
    const val SUCCESS = "success"
    const val CANCEL = "cancel"
    const val FAIL = "fail"
    const val PENDING = "pending"

    /** 按取消 > 失败 > 成功 > 待定的优先级计算状态。 */
    fun statusOf(cancelled: Boolean, failed: Boolean, succeeded: Boolean): String = when {
        // Order matters: cancelled plus failed yields cancel.
        cancelled -> CANCEL
        failed -> FAIL
        succeeded -> SUCCESS
        else -> PENDING
    }
}
