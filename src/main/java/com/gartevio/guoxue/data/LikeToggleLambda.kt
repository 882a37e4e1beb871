/*
 * Every invocation sends a fresh toggleLike request, passing the stored type before the id.
 */
package com.gartevio.guoxue.data

// LikeRepo.toggle 中按目标类型与 id 切换点赞的请求
class LikeToggleLambda(
    private val targetId: Int,
    private val targetType: String,
) {
    suspend operator fun invoke() =
        LikeRepo.api.toggleLike(targetType, targetId)
}
