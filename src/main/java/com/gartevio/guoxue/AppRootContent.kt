/*
 * Chooses which authentication screen to show from the current LoginState and wires each screen's
 * callbacks to the shared holders loggedIn, browsing and nav. The nav callbacks move between the
 * three states: NavStateResetter case 0 goes to NoLoginState, WechatLoginCallback goes to
 * BindPhone, and NavToggleAction case 0 goes to NoBindState. Each change recomposes this function
 * into the matching screen.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
internal fun AppRootContent(
    nav: MutableState<LoginState>,
    loggedIn: MutableState<Boolean>,
    browsing: MutableState<Boolean>
) {
    when (nav.value) {
        is LoginState.NoBindState -> {
            // Each callback is held by remember, so the same instance is reused across
            // recompositions while this branch stays composed.
            com.gartevio.guoxue.ui.auth.LoginScreen(
                onLoginSuccess = { loggedIn.value = true },
                onResetPwd = { nav.value = LoginState.NoLoginState },
                onWeChatLogin = remember { WechatLoginCallback(nav) },
                onGuestBrowse = { browsing.value = true },
            )
        }
        is LoginState.NoLoginState -> {
            com.gartevio.guoxue.ui.auth.ResetPwdScreen(
                onResetSuccess = { nav.value = LoginState.NoBindState },
                onBack = { nav.value = LoginState.NoBindState },
            )
        }
        is LoginState.BindPhone -> {
            // The when check on nav.value does not smart-cast the property, so it is cast again
            // here, right after the branch has matched BindPhone.
            val s = nav.value as LoginState.BindPhone
            com.gartevio.guoxue.ui.auth.WeChatBindScreen(
                wxTicket = s.wxTicket,
                nick = s.nick,
                onBindSuccess = { loggedIn.value = true },
                onBack = { nav.value = LoginState.NoBindState },
            )
        }
    }
}
