/*
 * Suspend wrapper that asks StudyRepo.api to join the given study plan.
 */
package com.gartevio.guoxue.data

import com.gartevio.guoxue.net.ApiResult

class StudyRepoJoinCoroutine(private val planId: Int) : suspend () -> ApiResult<Any> {
    override suspend fun invoke(): ApiResult<Any> = StudyRepo.api.joinStudy(planId)
}
