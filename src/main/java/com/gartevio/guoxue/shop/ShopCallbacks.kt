/*
 * One single-argument callback in which kind picks the action. Most kinds store the argument in
 * state and clear switchingDir, kind 3 sets switchingDir to false instead, and kind 2 treats the
 * argument as a bottom tab.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.track.TabTrackNames
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.nav.GxNavHost
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.nav.NavTab

// 合并的单参回调：按 kind 写入 state 并重置 switchingDir；kind=2 为底 Tab 点击（上报 tab_click 后切换）
class ShopCallbacks(
    private val state: MutableState<Any?>,
    private val switchingDir: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                state.value = arg
                switchingDir.value = null
            }
            1 -> {
                state.value = arg
                switchingDir.value = null
            }
            2 -> {
                // In this branch state and switchingDir are cast to a NavTab state and a
                // NavDestination? state for goTab, and an argument that is not a NavTab throws.
                val t = arg as NavTab
                Track.logEvent("tab_click", mapOf("tab" to TabTrackNames.nameOf(t)))
                @Suppress("UNCHECKED_CAST")
                GxNavHost.goTab(state as MutableState<NavTab>, switchingDir as MutableState<NavDestination?>, t)
            }
            3 -> {
                state.value = arg
                switchingDir.value = false
            }
            else -> {
                state.value = arg
                switchingDir.value = null
            }
        }
    }
}
