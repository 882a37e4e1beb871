/*
 * Fetches replay chat for a task, passing null as the second argument.
 */
package com.gartevio.guoxue.data

suspend fun replayChatByTask(taskId: Int) = LiveRepo.api.getReplayChat(taskId, null)
