/*
 * Defers the play-URL request for one task and quality until it is invoked.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class PlayUrlLambda(
    private val taskId: Int,
    private val quality: String,
) : suspend () -> ApiResult<PlayUrl> {
    override suspend operator fun invoke() = StudyRepo.api.getPlayUrl(taskId, quality)
}
