package com.gartevio.guoxue.offline

import com.gartevio.guoxue.net.AuthStore

// Logout step of rememberLogoutWithCacheCheck: runs OfflineEngine.removeAll for the current uid, then logs out.
suspend fun logoutCacheCheck(doLogout: suspend () -> Unit) {
    OfflineEngine.removeAll(AuthStore.getUid())
    doLogout()
}
