/*
 * Wraps the shared tab and modal states in a reusable (GxTab) -> Unit callback that forwards every
 * tab choice to goTab.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.MutableState

// 底部导航跳转回调，转交给 goTab 处理 tab/modal 状态。
private class GoTabCallback(
    private val tabState: MutableState<NavTab>,
    private val modalState: MutableState<NavDestination?>,
) : (NavTab) -> Unit {
    override fun invoke(navTab: NavTab) {
        GxNavHost.goTab(tabState, modalState, navTab)
    }
}
