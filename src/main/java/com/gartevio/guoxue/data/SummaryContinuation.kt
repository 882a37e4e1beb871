/*
 * Suspends while CsRepo.api.getSummary fetches the summary and returns its result.
 */
package com.gartevio.guoxue.data

suspend fun summary() = CsRepo.api
    .getSummary()
