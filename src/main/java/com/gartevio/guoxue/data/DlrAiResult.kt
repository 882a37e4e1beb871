/*
 * Carries one AI reply together with the status code that classifies it.
 */
package com.gartevio.guoxue.data

data class DlrAiResult(
    val code: Int = 0,
    val message: String = "",
    val conversationId: String = "",
    val answer: DlrAiAnswer? = null,
    val rawAnswer: String = "",
) {
    /**
     * The default code 0 makes both this check and isRateLimited false.
     */
    val isSuccess get() = code == 200
    val isRateLimited get() = code == 429
}
