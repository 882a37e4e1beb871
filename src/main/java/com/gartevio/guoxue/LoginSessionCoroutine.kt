/*
 * Collects the logout event flow for as long as the calling coroutine runs. Each event calls
 * initAppData, then clears loggedIn and browsing and sets nav to NoBindState, returning the UI to
 * the login screen.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.net.LogoutEvents
import kotlinx.coroutines.flow.FlowCollector

/** 监听登出事件，收到后重置数据与登录态并返回登录页 */
internal object LoginSessionCoroutine {
    suspend fun run(
        loggedIn: MutableState<Boolean>,
        browsing: MutableState<Boolean>,
        nav: MutableState<LoginState>
    ) {
        // collect suspends until the flow completes or the caller is cancelled, so run does not
        // return after a single event.
        LogoutEvents.logoutEvents.collect(SessionFlowCollector(loggedIn, browsing, nav))
    }

    private class SessionFlowCollector(
        private val loggedIn: MutableState<Boolean>,
        private val browsing: MutableState<Boolean>,
        private val nav: MutableState<LoginState>
    ) : FlowCollector<Unit> {
        override suspend fun emit(value: Unit) {
            // initAppData runs before any of the three state writes.
            initAppData()
            loggedIn.value = false; browsing.value = false; nav.value = LoginState.NoBindState
        }
    }
}
