/*
 * Carries one AI reply together with the status code that classifies it.
 */
package com.gartevio.guoxue.data

data class DlrAiResult(
    val message: String = "",
    val code: Int = 0,
    val conversationId: String = "",
    val answer: DlrAiAnswer? = null,
    val rawAnswer: String = "",
) {
    /**
     * The default code 0 makes both this check and isRateLimited false.
     */
    val isSuccess get() = code == 200
    val isRateLimited get() = code == 429

    // The names the AI screen reads: the session of a reading is its conversation, a plain reply its raw answer.
    val success get() = isSuccess
    val rateLimited get() = isRateLimited
    val sessionId get() = conversationId
    val reply get() = rawAnswer
}
