/*
 * Suspends, then returns AuthRepo.api.fetchMe's result and takes no arguments.
 */
package com.gartevio.guoxue.data

suspend fun me() = AuthRepo.api.fetchMe()
