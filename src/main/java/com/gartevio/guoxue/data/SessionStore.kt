/*
 * The server side of signing out: the settings page tells the server the session ends before the
 * app clears its stored login (NavActions.onLogout). A failed request does not stop the local
 * logout.
 */
package com.gartevio.guoxue.data

object SessionStore {
    suspend fun logout() {
        AuthRepository.safeCall { AuthRepository.api.logout() }
    }
}
