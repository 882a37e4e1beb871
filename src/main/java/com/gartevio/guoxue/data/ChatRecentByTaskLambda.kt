/*
 * Fetches a task's recent chat messages through safeCall, passing null as the second argument.
 */
package com.gartevio.guoxue.data

/** 按课时拉取最近聊天消息 */
suspend fun LiveRepo.chatRecentByTask(taskId: Int) = safeCall {
    api.getChatRecent(taskId, null)
}
