/*
 * Wraps one replay-chat request for a task so that callers can run it as a suspend job.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.LiveRepo
import com.gartevio.guoxue.data.replayChatByTask

/** Loads the replay chat for a task id through LiveRepo.
 * 按任务 ID 通过 LiveRepo 拉取回放聊天。 */
class ReplayChatLoadJob(private val taskId: Int) {
    /**
     * The untyped LiveRepo.safeCall result is returned as-is.
     */
    suspend fun run(): Any? = LiveRepo.safeCall { replayChatByTask(taskId) }
}
