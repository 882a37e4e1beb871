/*
 * Reports a page view whenever the login navigation state changes, mapping each LoginState variant
 * to a page name.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.track.Track

/** 上报当前认证页面的浏览事件 */
@Composable
internal fun MainNavTrackingEffect(nav: MutableState<LoginState>) {
    // Keyed on nav.value, so the effect runs on first composition and again on each change, for
    // example NoBindState to BindPhone.
    LaunchedEffect(nav.value) {
        val page = when (nav.value) {
            is LoginState.NoBindState -> "login"
            is LoginState.BindPhone -> "bind_phone"
            is LoginState.NoLoginState -> "reset_pwd"
        }
        Track.onPageView(page)
    }
}
