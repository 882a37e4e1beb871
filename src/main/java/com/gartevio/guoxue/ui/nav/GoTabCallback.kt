/*
 * Wraps the shared tab and modal states in a reusable (GxTab) -> Unit callback that forwards every
 * tab choice to goTab.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.MutableState

// 底部导航跳转回调，转交给 goTab 处理 tab/modal 状态。
private class GoTabCallback(
    private val tabState: MutableState<GxTab>,
    private val modalState: MutableState<NavDestination?>,
) : (GxTab) -> Unit {
    override fun invoke(navTab: GxTab) {
        goTab(tabState, modalState, navTab)
    }
}
