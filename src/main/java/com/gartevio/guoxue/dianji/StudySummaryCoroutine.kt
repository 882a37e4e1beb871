/*
 * Fetches the summary by calling api.getStudySummary with no arguments and suspends until it
 * returns.
 */
package com.gartevio.guoxue.dianji

suspend fun DianjiRepository.studySummary() = api.getStudySummary()
