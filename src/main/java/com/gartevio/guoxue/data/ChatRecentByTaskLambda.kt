/*
 * Fetches a task's recent chat messages through safeApiCall, passing null as the second argument.
 */
package com.gartevio.guoxue.data

object LiveRepo {

    /** 按课时拉取最近聊天消息 */
    suspend fun chatRecentByTask(taskId: Int) = safeApiCall {
        api.getChatRecent(taskId, null)
    }
}
