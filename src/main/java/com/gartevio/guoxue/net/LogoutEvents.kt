/*
 * Clears stored login and emits a Unit event to current collectors. It does nothing when AuthStore
 * reports no login. With no replay, later subscribers miss past events.
 */
package com.gartevio.guoxue.net

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** 登录态被后端判定无效时清除登录信息并发射事件。 */
object LogoutEvents {
    private val _logoutEvents = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)
    val logoutEvents: SharedFlow<Unit> = _logoutEvents.asSharedFlow()

    fun emitLogout() {
        if (!AuthStore.isLoggedIn()) return
        AuthStore.clearAll()
        _logoutEvents.tryEmit(Unit)
    }
}
