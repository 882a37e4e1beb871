package com.gartevio.guoxue.offline

// Logout step of rememberLogoutWithCacheCheck that only logs out.
suspend fun logoutDirect(doLogout: suspend () -> Unit) {
    doLogout()
}
