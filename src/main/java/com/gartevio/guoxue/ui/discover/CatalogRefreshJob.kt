/*
 * Marks a refresh as running, awaits onRefresh, then clears the flag even if onRefresh throws or
 * is cancelled.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.runtime.MutableState

/** 下拉刷新：刷新期间将 isRefreshing 置为 true，结束后复位。 */
suspend fun refreshCatalog(onRefresh: suspend () -> Unit, isRefreshing: MutableState<Boolean>) {
    isRefreshing.value = true
    try {
        onRefresh()
    } finally {
        isRefreshing.value = false
    }
}
