/*
 * Wraps a suspend refresh callback so that the refreshing flag is true for exactly as long as that
 * callback runs.
 */
package com.gartevio.guoxue.ui.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * 执行首页刷新操作，设置刷新状态并调用刷新回调。
 *
 * @property onRefresh 刷新回调函数
 * @property refreshing 刷新状态
 */
internal class HomeRefreshLambda(
    private val onRefresh: suspend () -> Unit,
    private val refreshing: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        refreshing.value = true
        try {
            onRefresh()
        } finally {
            // This runs in finally, so an exception or cancellation from onRefresh still switches
            // the refresh indicator off.
            refreshing.value = false
        }
    }
}
