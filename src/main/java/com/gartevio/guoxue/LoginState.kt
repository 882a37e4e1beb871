/*
 * A closed set of login states. Only BindPhone carries data: a wxTicket and a nick.
 */
package com.gartevio.guoxue

/** 登录 / 绑定流程的状态。 */
sealed interface LoginState {

    object NoLoginState : LoginState

    data class BindPhone(val wxTicket: String, val nick: String) : LoginState

    object NoBindState : LoginState
}
