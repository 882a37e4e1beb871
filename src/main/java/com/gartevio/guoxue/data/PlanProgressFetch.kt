/*
 * Suspending helper that fetches one study plan's progress through StudyRepo's API.
 */
package com.gartevio.guoxue.data

suspend fun planProgressFetch(planId: Int) = StudyRepo.api.getPlanProgress(planId)
