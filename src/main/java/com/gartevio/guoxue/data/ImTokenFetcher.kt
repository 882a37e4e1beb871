/*
 * Binds a task id; calling the instance suspends on the IM token request.
 */
package com.gartevio.guoxue.data

/**
 * 单次拉取 IM token。延迟到调用点才触发。
 */
class ImTokenFetcher(private val taskId: Int) {
    suspend operator fun invoke() = LiveRepo.api.getImToken(taskId)
}
