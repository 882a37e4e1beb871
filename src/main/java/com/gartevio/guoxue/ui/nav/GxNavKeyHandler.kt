/*
 * Handles root key events, acting only on key-down. Ctrl without Shift maps five keys to tab
 * indexes or opens search, and one further key runs a back action chosen by priority. It changes
 * the same tab, modal and stack state the content tree reads. Returning true consumes the event,
 * and false lets it propagate.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import com.gartevio.guoxue.ui.learn.LearnCloseState

/** 根层全局按键：Ctrl 组合键切 tab / 打开搜索，另有一键按层级逐层回退。 */
class GxNavKeyHandler(
    private val globalKeyTabs: List<NavTab>,
    private val tabState: MutableState<NavTab>,
    private val modalState: MutableState<NavDestination?>,
    private val stacks: SnapshotStateMap<NavTab, SnapshotStateList<NavDestination>>,
) : (Any?) -> Boolean {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Boolean {
        val keyEvent = p1 as KeyEvent
        val event = keyEvent.nativeKeyEvent
        // Key-up and other event types return false, so each press acts once rather than on both
        // down and up.
        if (keyEvent.type != KeyEventType.KeyDown) return false
        if (event.isCtrlPressed && !event.isShiftPressed) {
            // Ctrl+按键切底栏 tab；编号超出 tab 数时不拦截事件。
            val index = when (Key(event.keyCode)) {
                Key.One -> 0
                Key.Two -> 1
                Key.Three -> 2
                Key.Four -> 3
                Key.Five -> 4
                else -> -1
            }
            // For example, with four tabs the fifth mapped key gives index 4, which fails the size
            // check and falls through to the checks below without being consumed.
            if (index >= 0 && index < globalKeyTabs.size) {
                GxNavHost.goTab(tabState, modalState, globalKeyTabs[index])
                return true
            }
            if (Key(event.keyCode) == Key.F) { // 搜索页（已在顶则不重推）。
                if (GxNavHost.currentStack(stacks, tabState).lastOrNull() !is NavDestination.Search)
                    GxNavHost.push(stacks, tabState, NavDestination.Search)
                return true
            }
        }
        // This check runs whatever modifiers are held.
        if (Key(event.keyCode) == Key.Escape) {
            // 回退顺序：本地浮层 → 模态层 → 出栈 → 回首页。
            val stackEmpty = GxNavHost.currentStack(stacks, tabState).isEmpty()
            val modalOpen = modalState.value != null
            val overlayOpen = LearnCloseState.hasOverlay()
            // Exactly one level closes per press. While an overlay is open, the modal and stack
            // are left untouched. An empty stack with no modal sends the user to the home tab.
            val action = when {
                overlayOpen -> BackKeyPolicy.CloseAction.CLOSE_LOCAL_OVERLAY
                modalOpen -> BackKeyPolicy.CloseAction.DISMISS_MODAL
                !stackEmpty -> BackKeyPolicy.CloseAction.POP
                else -> BackKeyPolicy.CloseAction.GO_HOME
            }
            when (action) {
                BackKeyPolicy.CloseAction.CLOSE_LOCAL_OVERLAY -> LearnCloseState.closeOverlay()
                BackKeyPolicy.CloseAction.DISMISS_MODAL -> modalState.value = null
                BackKeyPolicy.CloseAction.POP -> GxNavHost.pop(stacks, tabState)
                BackKeyPolicy.CloseAction.GO_HOME -> GxNavHost.goTab(tabState, modalState, NavTab.HOME)
            }
            // This key is always consumed, so it never reaches parent handlers.
            return true
        }
        return false
    }
}
