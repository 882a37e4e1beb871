/*
 * Defers the play-URL request for one task and quality until it is invoked.
 */
package com.gartevio.guoxue.data

class PlayUrlLambda(
    private val taskId: Int,
    private val quality: String,
) {
    suspend operator fun invoke() = StudyRepo.api.getPlayUrl(taskId, quality)
}
