/*
 * Sets isRefreshing before awaiting onRefresh, and the finally block resets it, so an exception or
 * cancellation cannot leave the indicator stuck.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState

/** 在线列表下拉刷新：刷新期间将 isRefreshing 置为 true，结束后复位。 */
suspend fun refreshOnline(onRefresh: suspend () -> Unit, isRefreshing: MutableState<Boolean>) {
    isRefreshing.value = true
    try {
        onRefresh()
    } finally {
        isRefreshing.value = false
    }
}
