/*
 * A closed set of live connection states; only Disabled and Failed carry a reason string, and the
 * rest are singletons.
 */
package com.gartevio.guoxue.data

/** 直播连接状态 */
sealed interface ConnectionState {
    data class Disabled(val reason: String) : ConnectionState

    data object Idle : ConnectionState

    data object NotLoggedIn : ConnectionState

    data object Connecting : ConnectionState

    data object Connected : ConnectionState

    data class Failed(val reason: String) : ConnectionState
}
