/*
 * Suspend wrapper that asks StudyRepo.api to join the given study plan.
 */
package com.gartevio.guoxue.data

class StudyRepoJoinCoroutine(private val planId: Int) : suspend () -> ApiResult<JoinStudyStatus> {
    override suspend fun invoke(): ApiResult<JoinStudyStatus> = StudyRepo.api.joinStudy(planId)
}
