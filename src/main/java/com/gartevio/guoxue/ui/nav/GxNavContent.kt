/*
 * Composes the root screen as a focusable row holding the navigation rail and the page or modal
 * layer. Support chat, sharing and the notification banner sit above it in a Box. The rail
 * callbacks, key handler and banner click all change the tab, modal, stack and detail state passed
 * in, and the row recomposes from that same state.
 */
package com.gartevio.guoxue.ui.nav

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.pointer.pointerInput
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.track.TabTrackNames
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.components.CsChatGate
import com.gartevio.guoxue.ui.common.NotifyBanner
import com.gartevio.guoxue.ui.learn.idleLoop

/** 主导航内容：根焦点与全局按键、侧栏、页面层，以及根层全局浮层。 */
@Composable
fun GxNavContent(
    mode: LayoutMode,
    nav: NavActions,
    onLogout: () -> Unit,
    tabState: MutableState<NavTab>,
    modalState: MutableState<NavDestination?>,
    stacks: SnapshotStateMap<NavTab, SnapshotStateList<NavDestination>>,
    playerFullscreen: MutableState<Boolean>,
    metrics: LayoutMetrics,
    detail: SnapshotStateMap<NavTab, NavDestination>,
) {
    val unreadCount = NotifyCenter.unreadCount.collectAsState()
    val rootFocus = remember { FocusRequester() }
    // Runs once when first composed, so root key handling works before any child takes focus.
    LaunchedEffect(Unit) { rootFocus.requestFocus() }
    val globalKeyTabs = NavTabs.tabsFor(mode)
    // Rebuilt only when the tab list for the current mode changes.
    val keyHandler = remember(globalKeyTabs) {
        GxNavKeyHandler(globalKeyTabs, tabState, modalState, stacks)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .focusRequester(rootFocus)
                .focusable()
                .pointerInput(Unit) { idleLoop() }
                .onKeyEvent(keyHandler),
        ) {
            // In player fullscreen the rail is not composed at all, so the weighted modal layer
            // takes the whole row.
            if (!playerFullscreen.value) {
                val top = GxNavHost.currentStack(stacks, tabState).lastOrNull()
                // 该 tab 顶层是全屏类页面时侧栏让位。
                val fullscreenTop = top is NavDestination.FreePlay
                        || top is NavDestination.LiveRoom
                        || top is NavDestination.Learn
                        || top is NavDestination.Exam
                        || top is NavDestination.Redo
                        || top is NavDestination.Note
                        || top is NavDestination.Certificate
                        || top == NavDestination.ResetPwd
                        || top == NavDestination.ChangePhone
                        || top is NavDestination.CertDetail
                        || top == NavDestination.IdentityAuth
                        || top == NavDestination.Featured
                if (!fullscreenTop) {
                    NavRail(
                        tabState.value,
                        NavTabs.tabsFor(mode),
                        if (unreadCount.value > 0) setOf(NavTab.MESSAGE) else emptySet(),
                        metrics.rail,
                        remember {
                            { t: NavTab ->
                                Track.logEvent("tab_click", mapOf("tab" to TabTrackNames.nameOf(t)))
                                GxNavHost.goTab(tabState, modalState, t)
                            }
                        },
                        remember {
                            ResetNavAction(tabState, modalState, detail, stacks)
                        },
                        remember {
                            { GxNavHost.push(stacks, tabState, NavDestination.Search) }
                        },
                        remember {
                            { GxNavHost.goTab(tabState, modalState, NavTab.MINE) }
                        },
                    )
                }
            }
            // The page is the top of the current tab's stack, or null when that stack is empty,
            // and content is that tab's detail entry.
            GxNavHost.ModalLayer(
                modifier = Modifier.weight(1f).fillMaxSize(),
                mode = mode,
                metrics = metrics,
                tab = tabState.value,
                page = GxNavHost.currentStack(stacks, tabState).lastOrNull(),
                content = detail[tabState.value],
                fullscreen = playerFullscreen.value,
                modal = modalState.value,
                onDismissModal = remember { DismissModalAction(modalState) },
                onNav = nav,
            )
        }
        // 在线客服浮层。
        CsChatGate(nav, onLogout)
        com.gartevio.guoxue.share.ShareIfEnabled()
        // 通知 banner：点击按记录种类分流并 clearBanner。
        NotifyBanner(
            state = NotifyCenter.banner.collectAsState().value,
            onClick = remember(nav) { NavActionHandler(nav, 0) },
            onDismiss = { NotifyCenter.clearBanner() },
        )
    }
}
