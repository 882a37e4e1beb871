/*
 * Suspends the caller until the given suspending lambda completes, then returns.
 */
package com.gartevio.guoxue.offline

suspend fun DoLogoutSuspend(doLogout: suspend () -> Unit) {
    doLogout()
}
