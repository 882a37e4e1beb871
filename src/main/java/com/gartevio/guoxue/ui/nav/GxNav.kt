/*
 * Hosts the app's Compose navigation: each NavTab owns a snapshot-state list of NavDestination
 * used as its back stack, and a layout mode taken from the screen configuration decides how those
 * stacks are shown. GxNav creates all shared state (current tab, stacks, per-tab split detail, one
 * modal slot). It wraps its local operations into a NavActions that screens call, and hands
 * everything to EdgeBackScaffold on phones or GxNavContent on wider screens. Screens never redraw
 * directly: they change the stacks, detail map or modal state, and recomposition redraws
 * StackContent, ModalLayer or the phone scaffold. The static helpers need the stacks map to hold
 * an entry for the current tab, which GxNav ensures by filling every entry up front.
 */
package com.gartevio.guoxue.ui.nav

import android.app.Activity
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.systemGestures
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.expiry.DebugSettings
import com.gartevio.guoxue.share.ShareIfEnabled
import com.gartevio.guoxue.track.TabTrackNames
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.ui.components.CsEntryState
import com.gartevio.guoxue.ui.home.HomeScreen
import com.gartevio.guoxue.ui.player.LocalImmersiveHidesBottomBar
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.orientationFor
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalDesignWidthDp
import com.gartevio.guoxue.ui.theme.LocalPaneSize
import com.gartevio.guoxue.ui.theme.rememberDesignScale
import kotlinx.coroutines.launch

/**
 * Descendants read this to branch on layout, and readers outside any provider get PHONE. Because
 * it is created with staticCompositionLocalOf, providing a different value recomposes the whole
 * subtree under the provider, not only the readers.
 */
val LocalGxLayoutMode = staticCompositionLocalOf { LayoutMode.PHONE }

/** 同 [LocalGxLayoutMode]。 */
val LocalLayoutMode get() = LocalGxLayoutMode

/** 当前高亮路由，由宿主在非手机布局下 provide。 */
val LocalGxSelectedRoute = compositionLocalOf<NavDestination?> { null }

/** 全局导航宿主：各 Tab 持独立栈，分栏布局下另有详情区与模态层。 */
object GxNavHost {
/**
 * Exposes the same local through the host object.
 */
val localGxLayoutMode get() = LocalGxLayoutMode

/** 当前 tab 的栈。 */
@JvmStatic
fun currentStack(
    stacks: SnapshotStateMap<NavTab, SnapshotStateList<NavDestination>>,
    tabState: MutableState<NavTab>,
): SnapshotStateList<NavDestination> = stacks.getValue(tabState.value)

/**
 * Records the route with Track, then appends it to the current tab's stack. The stack is a
 * SnapshotStateList, so the append alone triggers recomposition of whatever reads the top. Other
 * tabs' stacks are untouched.
 */
@JvmStatic
fun push(
    stacks: SnapshotStateMap<NavTab, SnapshotStateList<NavDestination>>,
    tabState: MutableState<NavTab>,
    route: NavDestination,
) {
    Track.onLearnEvent(route)
    currentStack(stacks, tabState).add(route)
}

/**
 * Removes only the current tab's top entry and does nothing on an empty stack, so it never
 * switches tabs by itself. When BackInterceptorHolder.shouldIntercept() returns true, it returns
 * before touching the stack.
 */
@JvmStatic
fun pop(
    stacks: SnapshotStateMap<NavTab, SnapshotStateList<NavDestination>>,
    tabState: MutableState<NavTab>,
) {
    if (BackInterceptorHolder.shouldIntercept()) return
    val stack = currentStack(stacks, tabState)
    if (stack.isNotEmpty()) stack.removeAt(stack.lastIndex)
}

/**
 * Switches the tab and drops any open modal. The stacks and per-tab details are left as they are,
 * so returning to a tab shows the page it was left on.
 */
@JvmStatic
fun goTab(tabState: MutableState<NavTab>, modalState: MutableState<NavDestination?>, target: NavTab) {
    tabState.value = target
    modalState.value = null
}

/** 底部导航栏，顶部指示条随选中 Tab 平移。 */
@JvmStatic
@Composable
fun BottomBar(current: NavTab, onSelect: (NavTab) -> Unit) {
    // dims converts the numeric design sizes below into the Dp and sp values passed to the
    // modifiers and fonts.
    val dims = rememberDesignScale()
    // The bar always lists the PHONE tab set.
    val items = NavTabs.tabsFor(LayoutMode.PHONE)
    BoxWithConstraints(
        Modifier.fillMaxWidth().background(ColorPalette.surface, RectangleShape).navigationBarsPadding()
    ) {
        // Every slot gets an equal share of the width, matching the weight(1f) items below. This
        // lets the indicator position be computed from the selected tab alone.
        val itemWidth = maxWidth / items.size
        Column {
            Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider, RectangleShape))
            Row(
                Modifier.fillMaxWidth().heightIn(min = dims.dp(63)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (item in items) {
                    val selected = item == current
                    // The clickable uses no indication and its own interaction source, so a tap
                    // selects the tab without a ripple.
                    Column(
                        Modifier.weight(1f)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onSelect(item) }
                            .padding(vertical = dims.dp(11)),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Column(
                            Modifier.heightIn(min = dims.dp(41)),
                            verticalArrangement = Arrangement.spacedBy(dims.dp(5), Alignment.CenterVertically),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The selected state switches the icon resource and tint together with
                            // the label colour and weight below.
                            Icon(
                                painterResource(if (selected) item.iconOn else item.icon),
                                contentDescription = item.label,
                                modifier = Modifier.size(dims.dp(21)),
                                tint = if (selected) ColorPalette.primary else ColorPalette.iconInactive
                            )
                            Text(
                                item.label,
                                color = if (selected) ColorPalette.primary else ColorPalette.textInactive,
                                fontSize = dims.sp(10.5),
                                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                                lineHeight = dims.sp(15)
                            )
                        }
                    }
                }
            }
        }
        // The target x centres the indicator in the selected slot: (itemWidth − indicatorWidth) /
        // 2 + itemWidth × current.ordinal. For example, with a 360dp bar, five items and a 22dp
        // indicator, itemWidth is 72dp, and ordinal 2 gives 25 + 144 = 169dp.
        val indicatorWidth = dims.dp(22)
        // animateDpAsState eases toward the new offset over 180 ms whenever current changes, so
        // the bar slides between tabs instead of jumping.
        val indicatorX by animateDpAsState(
            targetValue = (itemWidth - indicatorWidth) / 2 + itemWidth * current.ordinal,
            animationSpec = tween(180, easing = FastOutSlowInEasing),
            label = "tabIndicator"
        )
        // Drawn after the Column inside the same BoxWithConstraints, so it overlays the top edge
        // and the 1dp divider rather than taking layout space.
        Box(
            Modifier.align(Alignment.TopStart)
                .offset(x = indicatorX)
                .size(indicatorWidth, dims.dp(2.5f))
                .clip(RoundedCornerShape(dims.dp(2)))
                .background(ColorPalette.primary, RectangleShape)
        )
    }
}
/** 非手机布局的内容层与模态层：点遮罩即 dismiss。 */
@JvmStatic
@Composable
fun ModalLayer(
    modifier: Modifier,
    mode: LayoutMode,
    metrics: LayoutMetrics,
    tab: NavTab,
    page: NavDestination?,
    content: NavDestination?,
    fullscreen: Boolean,
    modal: NavDestination?,
    onDismissModal: () -> Unit,
    onNav: NavActions
) {
    // The content layer is composed first and the modal on top of it. StackContent stays composed
    // while a modal is open, so its state is kept when the modal is dismissed.
    BoxWithConstraints(modifier) {
        StackContent(mode, metrics, tab, page, content, fullscreen, onNav)
        if (modal != null) {
            val containerHeight = maxHeight
            // The card width is capped at 620dp and otherwise takes 92% of the container. A 1000dp
            // container gives 620dp; a 600dp container gives 552dp.
            val cardWidth = minOf(620.dp, maxWidth * 0.92f)
            // A full-size translucent scrim. Its clickable consumes taps that would otherwise
            // reach the content below and routes them to onDismissModal.
            Box(
                Modifier.fillMaxSize()
                    .background(Color(0x991C1612), RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismissModal
                    )
            )
            // The card is pinned to the end edge at full height, like a side sheet rather than a
            // centred dialog.
            Box(
                Modifier.align(Alignment.CenterEnd)
                    .width(cardWidth)
                    .fillMaxHeight()
                    .shadow(24.dp, ambientColor = Color(0x59140E0A), spotColor = Color(0xB3140E0A))
                    .background(ColorPalette.surface, RectangleShape)
            ) {
                // takeIf turns a zero size into null, so descendants see no design width instead
                // of a zero one. LocalPaneSize is provided only when both dimensions are positive.
                val widthDp = cardWidth.value.toInt().takeIf { it > 0 }
                val heightDp = containerHeight.value.toInt().takeIf { it > 0 }
                CompositionLocalProvider(
                    LocalDesignWidthDp provides widthDp,
                    LocalPaneSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null
                ) {
                    ModalContent(modal, onNav)
                }
            }
        }
    }
}
/** 全局导航宿主：各 Tab 持独立栈，分栏布局下另有详情区与模态层。 */
@JvmStatic
@Composable
fun GxNav(onExitApp: () -> Unit, onLogout: () -> Unit) {
    // All navigation state lives in remember, not rememberSaveable, so it lasts only while GxNav
    // stays in the composition.
    val tabState = remember { mutableStateOf(NavTab.HOME) }
    val tab = tabState.value
    // Every NavTab gets an empty stack up front, so currentStack's getValue finds an entry for any
    // tab.
    val stacks = remember {
        mutableStateMapOf<NavTab, SnapshotStateList<NavDestination>>().also { map ->
            for (item in NavTab.entries) {
                map[item] = mutableStateListOf()
            }
        }
    }
    // Holds the per-tab detail route for the SPLIT layout. A tab has at most one entry, so a new
    // detail overwrites the old one instead of stacking.
    val detail = remember { mutableStateMapOf<NavTab, NavDestination>() }
    // The single modal slot. Presenting another modal replaces the current one, and null means
    // none is shown.
    val modalState = remember { mutableStateOf<NavDestination?>(null) }
    val cfg = LocalConfiguration.current
    // A smallest width below 600dp keeps a device on PHONE in every orientation, e.g. a phone
    // reporting 411 smallest and 891 current width. Otherwise the current width decides: a tablet
    // at 800dp gets SINGLE, at 1280dp gets SPLIT, and a width of 600–699dp stays PHONE.
    val liveMode = when {
        cfg.smallestScreenWidthDp < 600 -> LayoutMode.PHONE
        cfg.screenWidthDp >= 1180 -> LayoutMode.SPLIT
        cfg.screenWidthDp >= 700 -> LayoutMode.SINGLE
        else -> LayoutMode.PHONE
    }
    val playerFullscreen = remember { mutableStateOf(false) }
    // While the player is fullscreen the last layout mode is kept, so rotating does not rebuild the layout.
    val frozenMode = remember { mutableStateOf(liveMode) }
    // Assigned on each composition outside fullscreen, so frozenMode holds the mode that was in
    // force when fullscreen started.
    if (!playerFullscreen.value) {
        frozenMode.value = liveMode
    }
    // select, presentModal, NavActions and back handling all use this mode, so a rotation during
    // fullscreen changes none of them until fullscreen ends.
    val mode = if (playerFullscreen.value) frozenMode.value else liveMode
    // Metrics follow the live width even while the mode is frozen.
    val metrics = LayoutMetrics.forWidth(cfg.screenWidthDp)

    fun currentStack(): SnapshotStateList<NavDestination> = currentStack(stacks, tabState)

    fun push(route: NavDestination) = push(stacks, tabState, route)

    fun pop() = pop(stacks, tabState)

    // Clears the tab's stack and its split detail together, returning the tab to its root screen
    // with an empty detail.
    fun popToRoot() {
        currentStack().clear()
        detail.remove(tabState.value)
    }

    fun goTab(target: NavTab) = goTab(tabState, modalState, target)

    // In SPLIT, detail routes are written into the current tab's detail slot, replacing the
    // previous one, and other routes are pushed. PHONE and SINGLE always push.
    fun select(route: NavDestination) {
        Track.onLearnEvent(route)
        val action = when (mode) {
            LayoutMode.PHONE, LayoutMode.SINGLE -> GxNavPolicy.SelectAction.PUSH_TO_STACK
            LayoutMode.SPLIT -> GxNavPolicy.SelectAction.WRITE_DETAIL
        }
        when (action) {
            GxNavPolicy.SelectAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.SelectAction.WRITE_DETAIL -> {
                if (GxDetailRoutes.isDetail(route)) {
                    detail[tabState.value] = route
                } else {
                    push(route)
                }
            }
        }
    }

    fun clearDetail() {
        detail.remove(tabState.value)
    }

    // Reads the detail of whichever tab is current at call time, not the tab that was current when
    // NavActions was built.
    fun currentDetail(): NavDestination? = detail[tabState.value]

    // PHONE pushes the route, so there it behaves like a normal page. SINGLE and SPLIT place it in
    // modalState instead of the stack.
    fun presentModal(route: NavDestination) {
        Track.onLearnEvent(route)
        val action = when (mode) {
            LayoutMode.PHONE -> GxNavPolicy.ModalAction.PUSH_TO_STACK
            LayoutMode.SINGLE, LayoutMode.SPLIT -> GxNavPolicy.ModalAction.PRESENT_MODAL
        }
        when (action) {
            GxNavPolicy.ModalAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.ModalAction.PRESENT_MODAL -> modalState.value = route
        }
    }

    fun dismissModal() {
        modalState.value = null
    }

    // Replaces the top only when it is Member, Account, ChangePhone or SettingsHelp; any other top
    // stays and the route is appended. For example, [A, Account] with Member becomes [A, Member],
    // while [A, B] becomes [A, B, Member]. An empty stack simply gains the route.
    fun replaceTop(route: NavDestination) {
        Track.onLearnEvent(route)
        val stack = currentStack()
        val items = stack.toList().toMutableList()
        val last = items.lastOrNull()
        // Only these pages are swapped out instead of stacked.
        if (last != null && (last == NavDestination.Member || last == NavDestination.Account ||
                last == NavDestination.ChangePhone || last == NavDestination.SettingsHelp)
        ) {
            items.removeAt(items.lastIndex)
        }
        items.add(route)
        // The edited copy is written back with clear then addAll, so the change lands in the
        // observed SnapshotStateList itself.
        stack.clear()
        stack.addAll(items)
    }

    fun backToCourseCatalog(courseId: Int): Boolean {
        val stack = currentStack()
        val current = stack.toList()
        // Staying null means no change. The stack is rewritten and true returned only when
        // courseId is positive and the top is a Learn route.
        var items: MutableList<NavDestination>? = null
        // Leaving a lesson returns to its course page with the catalog shown.
        if (courseId > 0 && current.lastOrNull() is NavDestination.Learn) {
            // The lesson is dropped, and the page below it is reused if it is the same course;
            // otherwise the catalog page is added. With courseId 12, [CourseDetail("12", …),
            // Learn] becomes [CourseDetail("12", true)], and [X, Learn] becomes [X,
            // CourseDetail("12", true)].
            items = current.dropLast(1).toMutableList()
            val catalog = NavDestination.CourseDetail(courseId.toString(), true)
            val last = items.lastOrNull()
            if (last is NavDestination.CourseDetail && last.id == catalog.id) {
                items[items.lastIndex] = catalog
            } else {
                items.add(catalog)
            }
        }
        if (items == null) return false
        stack.clear()
        stack.addAll(items)
        return true
    }

    // On entering PHONE, and on first composition in PHONE, the modal slot and the MESSAGE tab's
    // detail are cleared. EdgeBackScaffold is never given modalState, so a modal left open there
    // would stay invisible.
    LaunchedEffect(mode) {
        if (mode == LayoutMode.PHONE) {
            modalState.value = null
            detail.remove(NavTab.MESSAGE)
        }
    }

    // A page view is tracked only for tab roots: an empty stack yields the tab's track name, and
    // any pushed page yields the empty string.
    val trackPage = when (currentStack().lastOrNull()) {
        null -> TabTrackNames.nameOf(tab)
        else -> ""
    }
    // The effect is keyed on the string, so it fires only when the value changes: tab root to tab
    // root, or root to pushed page. It does not fire between two pushed pages.
    LaunchedEffect(trackPage) {
        Track.onPageView(trackPage)
    }

    // select and presentModal read mode, so NavActions is rebuilt whenever mode changes. Otherwise
    // screens would keep calling functions bound to the previous mode.
    val nav = remember(mode) {
        NavActions(
            ::push, ::pop, ::popToRoot, ::goTab, ::select, ::clearDetail, ::currentDetail,
            ::presentModal, ::dismissModal, ::replaceTop, onLogout, ::backToCourseCatalog
        )
    }

    val openMember = DebugSettings.openMember
    // The flag is cleared before the Member modal is presented, so it opens once per request
    // rather than on every later run of this effect.
    LaunchedEffect(openMember) {
        if (DebugSettings.openMember) {
            DebugSettings.openMember = false
            nav.presentModal(NavDestination.Member)
        }
    }

    // Timestamp of the last back press, starting at 0. It is handed to BackPressAction together
    // with the stacks, detail and modal state.
    val lastBackAt = remember { mutableLongStateOf(0L) }
    val context = LocalContext.current
    // BackPressAction receives mode, onExitApp and context by value, so it is rebuilt whenever any
    // of them changes.
    val onBack = remember(mode, onExitApp, context) {
        BackPressAction(mode, detail, onExitApp, context, stacks, tabState, modalState, lastBackAt)
    }
    // The handler is always enabled, so system back presses under this host go to onBack.
    BackHandler(enabled = true) { onBack() }

    // Re-applies orientationFor when the smallest width changes or fullscreen ends; during
    // fullscreen the requested orientation is left alone. If the context is not an Activity,
    // nothing happens.
    LaunchedEffect(cfg.smallestScreenWidthDp, playerFullscreen.value) {
        if (!playerFullscreen.value) {
            (context as? Activity)?.requestedOrientation = orientationFor(cfg)
        }
    }
    // Provided through LocalImmersiveHidesBottomBar, so descendants can hide the bar.
    val hideBottomBar = remember { mutableStateOf(false) }
    // The bar shows on a tab root or when the top is a Learn page. It hides on any other pushed
    // page, in fullscreen, or when hideBottomBar is set. For example, an empty stack shows it,
    // [CourseDetail] hides it, and [CourseDetail, Learn] shows it unless fullscreen.
    val showBottomBar = !((currentStack().isNotEmpty() && currentStack().last() !is NavDestination.Learn) ||
            playerFullscreen.value || hideBottomBar.value)

    // The MutableStates themselves are provided, so descendants can write them and GxNav
    // recomposes with the new values.
    CompositionLocalProvider(
        LocalPlayerFullscreen provides playerFullscreen,
        LocalImmersiveHidesBottomBar provides hideBottomBar,
        LocalGxLayoutMode provides mode
    ) {
        if (mode == LayoutMode.PHONE) {
            EdgeBackScaffold(nav, onLogout, tab, ::currentStack, ::pop, ::goTab, playerFullscreen, showBottomBar)
        } else {
            // Wide layouts get the screen width as design width. Only SPLIT marks the current
            // tab's detail as the selected route; SINGLE provides null.
            CompositionLocalProvider(
                LocalDesignWidthDp provides cfg.screenWidthDp,
                LocalGxSelectedRoute provides if (mode == LayoutMode.SPLIT) detail[tab] else null
            ) {
                GxNavContent(mode, nav, onLogout, tabState, modalState, stacks, playerFullscreen, metrics, detail)
            }
        }
    }
}

/** 手机布局的壳层：底部导航 + 左右边缘滑动返回。 */
@JvmStatic
@Composable
fun EdgeBackScaffold(
    nav: NavActions,
    onLogout: () -> Unit,
    tab: NavTab,
    currentStack: () -> SnapshotStateList<NavDestination>,
    pop: () -> Unit,
    goTab: (NavTab) -> Unit,
    playerFullscreen: MutableState<Boolean>,
    showBottomBar: Boolean
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val systemGestures = WindowInsets.systemGestures
    // With system gesture navigation the edges already belong to the system back gesture.
    val systemGestureNav = systemGestures.getLeft(density, layoutDirection) > 0 ||
            systemGestures.getRight(density, layoutDirection) > 0
    // Shared between the gesture callbacks and the drawing: the callbacks write fromLeft, touchY,
    // progress and dragX, and PageArrow and TabContent receive them.
    val edgeBack = remember { EdgeBackState() }
    val edgeScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    // For a 360dp screen at density 3, these values are 1080px for the screen, a 78px edge band, a
    // 2400 fling threshold and a 345.6px commit distance (32% of the width).
    val screenWpx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val edgeBandPx = with(density) { 26.dp.toPx() }
    val flingPx = with(density) { 800.dp.toPx() }
    val commitPx = 0.32f * screenWpx
    // Edge back is off when system gesture navigation owns the edges, when CsEntryState.visible is
    // true, during player fullscreen, or on HOME with an empty stack. A non-HOME tab root still
    // enables it.
    val edgeEnabled = !systemGestureNav && !CsEntryState.visible && !playerFullscreen.value &&
            (currentStack().isNotEmpty() || tab != NavTab.HOME)
    // Records whether the haptic has already fired for the current crossing of the commit
    // threshold.
    val edgeArmed = remember { mutableStateOf(false) }

    Box(
        Modifier.fillMaxSize().pointerInput(edgeEnabled) {
            // pointerInput is keyed on edgeEnabled, so toggling it restarts this block. When
            // disabled, the block returns at once and no gesture handling is installed.
            if (!edgeEnabled) return@pointerInput
            // Progress is |dx| / commitPx capped at 1: a 172.8px drag against a 345.6px commit
            // gives 0.5. The drawn offset is only 55% of dx. onEnd clears the haptic arming before
            // dragRelease runs.
            val gesture = EdgeBackGestureCoroutine(
                edgeBandPx,
                onEnd = { dx, velocity ->
                    edgeArmed.value = false
                    val flicked = kotlin.math.abs(velocity) >= flingPx && (velocity > 0f) == (dx > 0f)
                    edgeScope.launch {
                        // The commit flag is |dx| ≥ commitPx. A flick needs speed of at least
                        // flingPx and a velocity sign matching dx, so dx 200px with velocity −3000
                        // is not a flick.
                        dragRelease(dx, kotlin.math.abs(dx) >= commitPx, flicked, edgeBack, screenWpx, currentStack, pop, goTab)
                    }
                },
                onStart = { fromLeft, touchY ->
                    edgeBack.fromLeft = fromLeft
                    edgeBack.touchY = touchY
                },
                onDrag = { dx, touchY ->
                    edgeBack.touchY = touchY
                    val progress = minOf(1f, kotlin.math.abs(dx) / commitPx)
                    edgeBack.progress = progress
                    // The page lags the finger.
                    edgeBack.dragX = dx * 0.55f
                    // Fire once when the drag crosses the threshold, re-arm when it falls back below.
                    if (progress >= 1f && !edgeArmed.value) {
                        edgeArmed.value = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    } else if (progress < 1f) {
                        edgeArmed.value = false
                    }
                },
            )
            // The gesture function is called again each time it returns, so edge handling resumes
            // for the next touch for as long as this block runs.
            while (true) {
                gesture(this)
            }
        }
    ) {
        // The bottomBar slot is filled only when showBottomBar is true.
        Scaffold(
            bottomBar = {
                if (showBottomBar) {
                    BottomBar(tab) { goTab(it) }
                }
            },
            containerColor = ColorPalette.background
        ) { padding ->
            TabContent(padding, edgeBack, currentStack, nav, tab)
        }
        // ShareIfEnabled and the arrow are drawn after the Scaffold, so they sit above page
        // content.
        ShareIfEnabled()
        // The 0.02 threshold keeps the arrow hidden during tiny movements, and it is aligned to
        // the side the swipe started from.
        if (edgeBack.progress > 0.02f) {
            PageArrow(
                edgeBack.progress,
                edgeBack.fromLeft,
                edgeBack.touchY,
                Modifier.align(if (!edgeBack.fromLeft) Alignment.TopEnd else Alignment.TopStart)
            )
        }
    }
}

/** 居中的占位标题。 */
@JvmStatic
@Composable
fun PageTitle(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(title, color = ColorPalette.textSecondary, fontSize = 20.sp, fontWeight = FontWeight.Medium)
    }
}
/** 各 Tab 的根页面。 */
@JvmStatic
@Composable
fun TabContent(tab: NavTab?, nav: NavActions, metrics: LayoutMetrics) {
    // Picks the root screen for each tab; null draws nothing, and tabs without their own branch
    // show their label through PageTitle.
    when (tab) {
        NavTab.HOME -> HomeScreen(nav)
        // MESSAGE passes its label to PageTitle instead of a dedicated screen; only the
        // SINGLE and SPLIT layouts list this tab.
        NavTab.MESSAGE -> PageTitle(NavTab.MESSAGE.label)
        null -> Unit
        NavTab.DISCOVER -> com.gartevio.guoxue.ui.discover.MingshiTabScreen(nav)
        NavTab.STUDY -> com.gartevio.guoxue.ui.study.renderStudyTab(nav, metrics)
        NavTab.PAIPAN -> com.gartevio.guoxue.ui.paipan.PaipanToolsScreen(nav)
        NavTab.MINE -> com.gartevio.guoxue.ui.ucenter.MineTabScreen(nav)
        else -> PageTitle(tab.label)
    }
}

/** 非手机布局的内容区：SPLIT 为列表 + 详情分栏，SINGLE 为单栏栈顶。 */
@JvmStatic
@Composable
fun StackContent(
    mode: LayoutMode,
    metrics: LayoutMetrics,
    tab: NavTab,
    stackTop: NavDestination?,
    detailForTab: NavDestination?,
    isFullscreen: Boolean,
    nav: NavActions
) {
    // SPLIT chooses between a full-width page and a list-plus-detail split, and SINGLE shows one
    // page. PHONE draws nothing here because GxNav routes PHONE to EdgeBackScaffold.
    when (mode) {
        LayoutMode.SPLIT -> {
            // Fullscreen wins with the stack top, falling back to the stored detail. Next, a
            // non-detail stack top becomes Full. Otherwise the stack top or stored detail gives
            // Empty, Full or Detail. For example, an empty stack with detail D stored gives
            // Detail(D), while a stack topped by a detail route shows that route and ignores the
            // stored one.
            val content: GxNavPolicy.SplitContent = run {
                if (isFullscreen) {
                    val fullscreenRoute = stackTop ?: detailForTab
                    if (fullscreenRoute != null) return@run GxNavPolicy.SplitContent.Full(fullscreenRoute)
                }
                if (stackTop != null && !GxDetailRoutes.isDetail(stackTop)) {
                    return@run GxNavPolicy.SplitContent.Full(stackTop)
                }
                val route = stackTop ?: detailForTab
                when {
                    route == null -> GxNavPolicy.SplitContent.Empty
                    !GxDetailRoutes.isDetail(route) -> GxNavPolicy.SplitContent.Full(route)
                    else -> GxNavPolicy.SplitContent.Detail(route)
                }
            }
            // GxNavPolicy.isFullWidth decides from the tab and content whether the list pane is
            // dropped.
            if (GxNavPolicy.isFullWidth(tab, content)) {
                val route = when (content) {
                    is GxNavPolicy.SplitContent.Full -> content.route
                    is GxNavPolicy.SplitContent.Detail -> content.route
                    GxNavPolicy.SplitContent.Empty -> null
                }
                // Pane locals come from this box's own constraints after system-bar padding. With
                // no route, the tab root fills the width.
                BoxWithConstraints(
                    Modifier.fillMaxSize().background(ColorPalette.background, RectangleShape).systemBarsPadding()
                ) {
                    val widthDp = maxWidth.value.toInt().takeIf { it > 0 }
                    val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
                    CompositionLocalProvider(
                        LocalDesignWidthDp provides widthDp,
                        LocalPaneSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null
                    ) {
                        if (route != null) {
                            RouteContent(route, nav)
                        } else {
                            TabContent(tab, nav, metrics)
                        }
                    }
                }
            } else {
                // detailRoute is set only for Detail content; for Empty or Full, DetailContent
                // receives null.
                val detailRoute = (content as? GxNavPolicy.SplitContent.Detail)?.route
                Box(Modifier.fillMaxSize().systemBarsPadding()) {
                    // The list pane has the width from metrics.list.dp and always shows the tab's
                    // root screen.
                    NavScaffold(
                        metrics.list.dp,
                        list = { TabContent(tab, nav, metrics) },
                        detail = {
                            DetailContent(if (detailRoute != null) {
                                { RouteContent(detailRoute, nav) }
                            } else {
                                null
                            })
                        }
                    )
                }
            }
        }
        // SINGLE shows only the stack top or the tab root; the per-tab detail map is not consulted
        // here.
        LayoutMode.SINGLE -> {
            BoxWithConstraints(
                Modifier.fillMaxSize().background(ColorPalette.background, RectangleShape).systemBarsPadding()
            ) {
                val widthDp = maxWidth.value.toInt().takeIf { it > 0 }
                val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
                CompositionLocalProvider(
                    LocalDesignWidthDp provides widthDp,
                    LocalPaneSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null
                ) {
                    if (stackTop != null) {
                        RouteContent(stackTop, nav)
                    } else {
                        TabContent(tab, nav, metrics)
                    }
                }
            }
        }
        LayoutMode.PHONE -> Unit
    }
}
}
