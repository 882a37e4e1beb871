/*
 * Two-argument callback that moves navigation to the phone-binding state, carrying the WeChat
 * ticket and nickname.
 */
package com.gartevio.guoxue

import androidx.compose.runtime.MutableState

/** 微信登录回调：跳转到绑定手机页 */
internal class WechatLoginCallback(
    private val nav: MutableState<LoginState>
) : (String, String) -> Unit {
    override fun invoke(wxTicket: String, nick: String) {
        nav.value = LoginState.BindPhone(wxTicket = wxTicket, nick = nick)
    }
}
