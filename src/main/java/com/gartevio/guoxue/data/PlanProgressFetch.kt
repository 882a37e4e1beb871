/*
 * Suspending helper that fetches one study plan's progress through StudyRepo's API.
 */
package com.gartevio.guoxue.data

suspend fun planProgressFetch(planId: Int) = StudyRepo.api.getPlanProgress(planId)

/** The same fetch bound to one plan, run when invoked. */
class PlanProgressFetch(private val planId: Int) : suspend () -> com.gartevio.guoxue.net.ApiResult<PlanProgress> {
    override suspend fun invoke() = planProgressFetch(planId)
}
