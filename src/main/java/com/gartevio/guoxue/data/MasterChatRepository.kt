/*
 * The 大六壬 AI reading as the AI screen asks it: a first reading of a chart (contentRaw) or a
 * follow-up question in the session the reading opened (sessionId), both through interpretDaliuren.
 */
package com.gartevio.guoxue.data

object MasterChatRepository {
    suspend fun askQuestion(
        token: String,
        question: String = "",
        sessionId: String = "",
        contentRaw: String? = null,
    ): DlrAiResult = interpretDaliuren(token, question, sessionId, contentRaw, mock = false)
}
