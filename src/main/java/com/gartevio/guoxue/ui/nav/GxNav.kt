package com.gartevio.guoxue.ui.nav

import android.app.Activity
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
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
import com.gartevio.guoxue.data.GlobalPromptStore
import com.gartevio.guoxue.data.PaipanMethodType
import com.gartevio.guoxue.dianji.ClassicsBookmarksScreen
import com.gartevio.guoxue.dianji.ClassicsCategoriesScreen
import com.gartevio.guoxue.dianji.ClassicsHistoryScreen
import com.gartevio.guoxue.dianji.ClassicsHomeScreen
import com.gartevio.guoxue.dianji.ClassicsNotesScreen
import com.gartevio.guoxue.dianji.ClassicsSearchScreen
import com.gartevio.guoxue.dianji.ClassicsShelfScreen
import com.gartevio.guoxue.expiry.DebugSettings
import com.gartevio.guoxue.offline.DownloadedCourseScreen
import com.gartevio.guoxue.offline.DownloadsScreen
import com.gartevio.guoxue.share.ShareSheetHost
import com.gartevio.guoxue.shop.AddressAddScreen
import com.gartevio.guoxue.shop.AddressListScreen
import com.gartevio.guoxue.shop.CartScreen
import com.gartevio.guoxue.shop.ProductDetailScreen
import com.gartevio.guoxue.shop.ShopAfterSalesScreen
import com.gartevio.guoxue.shop.ShopCategoriesScreen
import com.gartevio.guoxue.shop.ShopCheckoutScreen
import com.gartevio.guoxue.shop.ShopCouponsScreen
import com.gartevio.guoxue.shop.ShopFavoritesScreen
import com.gartevio.guoxue.shop.ShopOrderDetailScreen
import com.gartevio.guoxue.shop.ShopOrdersScreen
import com.gartevio.guoxue.shop.ShopPaymentScreen
import com.gartevio.guoxue.shop.ShopRefundsScreen
import com.gartevio.guoxue.shop.ShopScreen
import com.gartevio.guoxue.shop.ShopSearchScreen
import com.gartevio.guoxue.track.Track
import com.gartevio.guoxue.track.TrackPages
import com.gartevio.guoxue.ui.auth.LoginScreen
import com.gartevio.guoxue.ui.classroom.ClassroomDetailScreen
import com.gartevio.guoxue.ui.classroom.ClassroomLessonScreen
import com.gartevio.guoxue.ui.classroom.ClassroomScreen
import com.gartevio.guoxue.ui.common.GlobalPromptDialog
import com.gartevio.guoxue.ui.course.CourseDetailScreen
import com.gartevio.guoxue.ui.components.CsChatSheet
import com.gartevio.guoxue.ui.components.CsChatState
import com.gartevio.guoxue.ui.discover.DiscoverAlbumScreen
import com.gartevio.guoxue.ui.discover.DiscoverArticleScreen
import com.gartevio.guoxue.ui.discover.DiscoverAuthorScreen
import com.gartevio.guoxue.ui.discover.DiscoverCollectionScreen
import com.gartevio.guoxue.ui.discover.DiscoverRankingScreen
import com.gartevio.guoxue.ui.discover.DiscoverScreen
import com.gartevio.guoxue.ui.discover.DiscoverTagScreen
import com.gartevio.guoxue.ui.discover.DiscoverTopicScreen
import com.gartevio.guoxue.ui.discover.DiscoverVideoScreen
import com.gartevio.guoxue.ui.discover.DiscoverVideosScreen
import com.gartevio.guoxue.ui.discover.SearchScreen
import com.gartevio.guoxue.ui.exam.ExamResultScreen
import com.gartevio.guoxue.ui.exam.ExamScreen
import com.gartevio.guoxue.ui.exam.HomeworkScreen
import com.gartevio.guoxue.ui.home.HomeScreen
import com.gartevio.guoxue.ui.learn.LessonScreen
import com.gartevio.guoxue.ui.live.LiveRoomScreen
import com.gartevio.guoxue.ui.order.CouponsScreen
import com.gartevio.guoxue.ui.order.OrderCheckoutScreen
import com.gartevio.guoxue.ui.order.OrdersScreen
import com.gartevio.guoxue.ui.paipan.AlmanacDayScreen
import com.gartevio.guoxue.ui.paipan.AlmanacScreen
import com.gartevio.guoxue.ui.paipan.CompassScreen
import com.gartevio.guoxue.ui.paipan.DateSelectScreen
import com.gartevio.guoxue.ui.paipan.DreamScreen
import com.gartevio.guoxue.ui.paipan.FengshuiScreen
import com.gartevio.guoxue.ui.paipan.LiurenScreen
import com.gartevio.guoxue.ui.paipan.LiuyaoScreen
import com.gartevio.guoxue.ui.paipan.MarriageScreen
import com.gartevio.guoxue.ui.paipan.MeihuaScreen
import com.gartevio.guoxue.ui.paipan.NameAnalysisScreen
import com.gartevio.guoxue.ui.paipan.PaipanArchiveScreen
import com.gartevio.guoxue.ui.paipan.PaipanChartScreen
import com.gartevio.guoxue.ui.paipan.PaipanCompareScreen
import com.gartevio.guoxue.ui.paipan.PaipanInputScreen
import com.gartevio.guoxue.ui.paipan.PaipanMethodResultScreen
import com.gartevio.guoxue.ui.paipan.PaipanMethodScreen
import com.gartevio.guoxue.ui.paipan.PaipanRecordsScreen
import com.gartevio.guoxue.ui.paipan.PaipanScreen
import com.gartevio.guoxue.ui.paipan.QimenScreen
import com.gartevio.guoxue.ui.paipan.SolarTermScreen
import com.gartevio.guoxue.ui.paipan.TaiyiScreen
import com.gartevio.guoxue.ui.paipan.ZiweiScreen
import com.gartevio.guoxue.ui.paipan.ZodiacDetailScreen
import com.gartevio.guoxue.ui.player.LocalBottomBarHidden
import com.gartevio.guoxue.ui.player.LocalPlayerFullscreen
import com.gartevio.guoxue.ui.player.PlayerWindowState
import com.gartevio.guoxue.ui.player.defaultOrientationFor
import com.gartevio.guoxue.ui.study.StudyScreen
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalGxContainerSize
import com.gartevio.guoxue.ui.theme.LocalGxContainerWidthDp
import com.gartevio.guoxue.ui.theme.gxDimens
import com.gartevio.guoxue.ui.ucenter.AboutScreen
import com.gartevio.guoxue.ui.ucenter.AccountBindingScreen
import com.gartevio.guoxue.ui.ucenter.AccountSecurityScreen
import com.gartevio.guoxue.ui.ucenter.ContactUsScreen
import com.gartevio.guoxue.ui.ucenter.FavoritesScreen
import com.gartevio.guoxue.ui.ucenter.FeedbackDetailScreen
import com.gartevio.guoxue.ui.ucenter.FeedbackScreen
import com.gartevio.guoxue.ui.ucenter.HistoryScreen
import com.gartevio.guoxue.ui.ucenter.MembershipScreen
import com.gartevio.guoxue.ui.ucenter.MessageDetailScreen
import com.gartevio.guoxue.ui.ucenter.MessagesScreen
import com.gartevio.guoxue.ui.ucenter.MineScreen
import com.gartevio.guoxue.ui.ucenter.NotesScreen
import com.gartevio.guoxue.ui.ucenter.PrivacySettingsScreen
import com.gartevio.guoxue.ui.ucenter.ProfileEditScreen
import com.gartevio.guoxue.ui.ucenter.RenewalScreen
import com.gartevio.guoxue.ui.paipan.SettingsScreen
import com.gartevio.guoxue.ui.ucenter.VipCenterScreen
import com.gartevio.guoxue.ui.ucenter.WalletScreen
import kotlinx.coroutines.launch

val LocalGxLayoutMode = staticCompositionLocalOf { GxLayoutMode.PHONE }

/** 当前高亮路由，由宿主在非手机布局下 provide。 */
val LocalGxSelectedRoute = compositionLocalOf<GxRoute?> { null }

/** 底部导航栏，顶部指示条随选中 Tab 平移。 */
@Composable
fun GxBottomBar(current: GxTab, onSelect: (GxTab) -> Unit) {
    val dims = gxDimens()
    val items = GxTabCatalog.tabsFor(GxLayoutMode.PHONE)
    BoxWithConstraints(
        Modifier.fillMaxWidth().background(ColorPalette.surface, RectangleShape).navigationBarsPadding()
    ) {
        val itemWidth = maxWidth / items.size
        Column {
            Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider, RectangleShape))
            Row(
                Modifier.fillMaxWidth().heightIn(min = dims.dp(63)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (item in items) {
                    val selected = item == current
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
                            Icon(
                                painterResource(if (selected) item.selectedIcon else item.icon),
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
        val indicatorWidth = dims.dp(22)
        val indicatorX by animateDpAsState(
            targetValue = (itemWidth - indicatorWidth) / 2 + itemWidth * current.ordinal,
            animationSpec = tween(180, easing = FastOutSlowInEasing),
            label = "tabIndicator"
        )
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
@Composable
fun ModalLayer(
    modifier: Modifier,
    mode: GxLayoutMode,
    metrics: LayoutMetrics,
    tab: GxTab,
    stackTop: GxRoute?,
    detailForTab: GxRoute?,
    isFullscreen: Boolean,
    modal: GxRoute?,
    onDismissModal: () -> Unit,
    nav: NavActions
) {
    BoxWithConstraints(modifier) {
        StackContent(mode, metrics, tab, stackTop, detailForTab, isFullscreen, nav)
        if (modal != null) {
            val containerHeight = maxHeight
            val cardWidth = minOf(620.dp, maxWidth * 0.92f)
            Box(
                Modifier.fillMaxSize()
                    .background(Color(0x991C1612), RectangleShape)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismissModal
                    )
            )
            Box(
                Modifier.align(Alignment.CenterEnd)
                    .width(cardWidth)
                    .fillMaxHeight()
                    .shadow(24.dp, ambientColor = Color(0x59140E0A), spotColor = Color(0xB3140E0A))
                    .background(ColorPalette.surface, RectangleShape)
            ) {
                val widthDp = cardWidth.value.toInt().takeIf { it > 0 }
                val heightDp = containerHeight.value.toInt().takeIf { it > 0 }
                CompositionLocalProvider(
                    LocalGxContainerWidthDp provides widthDp,
                    LocalGxContainerSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null
                ) {
                    RouteContent(modal, nav)
                }
            }
        }
    }
}

/** 全局导航宿主：各 Tab 持独立栈，分栏布局下另有详情区与模态层。 */
@Composable
fun GxNavHost(onExitApp: () -> Unit, onLogout: () -> Unit) {
    var tab by remember { mutableStateOf(GxTab.HOME) }
    val stacks = remember {
        mutableStateMapOf<GxTab, SnapshotStateList<GxRoute>>().also { map ->
            for (item in GxTab.entries) {
                map[item] = mutableStateListOf()
            }
        }
    }
    val detail = remember { mutableStateMapOf<GxTab, GxRoute?>() }
    var modal by remember { mutableStateOf<GxRoute?>(null) }
    val cfg = LocalConfiguration.current
    val liveMode = when {
        cfg.smallestScreenWidthDp < 600 -> GxLayoutMode.PHONE
        cfg.screenWidthDp >= 1180 -> GxLayoutMode.SPLIT
        cfg.screenWidthDp >= 700 -> GxLayoutMode.SINGLE
        else -> GxLayoutMode.PHONE
    }
    val playerFullscreenActive = PlayerWindowState.isFullscreen
    // While the player is fullscreen the last layout mode is kept, so rotating does not rebuild the layout.
    val frozenMode = remember { mutableStateOf(liveMode) }
    if (!playerFullscreenActive.value) {
        frozenMode.value = liveMode
    }
    val mode = if (playerFullscreenActive.value) frozenMode.value else liveMode
    val metrics = LayoutMetrics.from(cfg.screenWidthDp)

    fun currentStack(): SnapshotStateList<GxRoute> = stacks.getValue(tab)

    fun push(route: GxRoute) {
        Track.trackRoute(route)
        currentStack().add(route)
    }

    fun pop() {
        if (BackInterceptorHolder.shouldIntercept()) return
        val stack = currentStack()
        if (stack.isNotEmpty()) stack.removeAt(stack.lastIndex)
    }

    fun popToRoot() {
        currentStack().clear()
        detail[tab] = null
    }

    fun goTab(target: GxTab) {
        tab = target
        modal = null
    }

    fun select(route: GxRoute) {
        Track.trackRoute(route)
        val action = when (mode) {
            GxLayoutMode.PHONE, GxLayoutMode.SINGLE -> GxNavPolicy.SelectAction.PUSH_TO_STACK
            GxLayoutMode.SPLIT -> GxNavPolicy.SelectAction.WRITE_DETAIL
        }
        when (action) {
            GxNavPolicy.SelectAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.SelectAction.WRITE_DETAIL -> {
                if (GxDetailRoutes.isDetail(route)) {
                    detail[tab] = route
                } else {
                    push(route)
                }
            }
        }
    }

    fun clearDetail() {
        detail[tab] = null
    }

    fun currentDetail(): GxRoute? = detail[tab]

    fun presentModal(route: GxRoute) {
        Track.trackRoute(route)
        val action = when (mode) {
            GxLayoutMode.PHONE -> GxNavPolicy.ModalAction.PUSH_TO_STACK
            GxLayoutMode.SINGLE, GxLayoutMode.SPLIT -> GxNavPolicy.ModalAction.PRESENT_MODAL
        }
        when (action) {
            GxNavPolicy.ModalAction.PUSH_TO_STACK -> push(route)
            GxNavPolicy.ModalAction.PRESENT_MODAL -> modal = route
        }
    }

    fun dismissModal() {
        modal = null
    }

    fun replaceTop(route: GxRoute) {
        Track.trackRoute(route)
        val stack = currentStack()
        val items = stack.toList().toMutableList()
        val last = items.lastOrNull()
        // Only these pages are swapped out instead of stacked.
        if (last != null && (last == GxRoute.VipCenter || last == GxRoute.AccountSecurity ||
                last == GxRoute.AccountBinding || last == GxRoute.Settings)
        ) {
            items.removeAt(items.lastIndex)
        }
        items.add(route)
        stack.clear()
        stack.addAll(items)
    }

    fun backToCourseCatalog(courseId: Int): Boolean {
        val stack = currentStack()
        val current = stack.toList()
        var items: MutableList<GxRoute>? = null
        // Leaving a lesson returns to its course page with the catalog shown.
        if (courseId > 0 && current.lastOrNull() is GxRoute.Lesson) {
            items = current.dropLast(1).toMutableList()
            val catalog = GxRoute.CourseDetail(courseId.toString(), true)
            val last = items.lastOrNull()
            if (last is GxRoute.CourseDetail && last.courseId == catalog.courseId) {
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

    LaunchedEffect(mode) {
        if (mode == GxLayoutMode.PHONE) {
            modal = null
            detail.remove(GxTab.MESSAGE)
        }
    }

    val trackPage = when (val top = currentStack().lastOrNull()) {
        null -> TrackPages.forTab(tab)
        is GxRoute.CourseDetail -> ""
        is GxRoute.DiscoverArticle -> ""
        GxRoute.Search -> ""
        GxRoute.Messages -> ""
        is GxRoute.DiscoverAlbum -> ""
        is GxRoute.DiscoverTopic -> ""
        is GxRoute.OrderCheckout -> ""
        GxRoute.Orders -> ""
        GxRoute.Coupons -> ""
        is GxRoute.Lesson -> ""
        is GxRoute.Exam -> ""
        is GxRoute.ExamResult -> ""
        is GxRoute.MessageDetail -> ""
        GxRoute.Favorites -> ""
        GxRoute.Downloads -> ""
        is GxRoute.DownloadedCourse -> ""
        GxRoute.History -> ""
        GxRoute.Notes -> ""
        GxRoute.Feedback -> ""
        is GxRoute.FeedbackDetail -> ""
        GxRoute.Membership -> ""
        GxRoute.ProfileEdit -> ""
        GxRoute.About -> ""
        GxRoute.Renewal -> ""
        GxRoute.VipCenter -> ""
        GxRoute.Login -> ""
        is GxRoute.DiscoverTag -> ""
        is GxRoute.DiscoverCollection -> ""
        GxRoute.DiscoverRanking -> ""
        is GxRoute.DiscoverAuthor -> ""
        is GxRoute.LiveRoom -> ""
        GxRoute.Settings -> ""
        GxRoute.ContactUs -> ""
        GxRoute.AccountSecurity -> ""
        GxRoute.AccountBinding -> ""
        GxRoute.PrivacySettings -> ""
        GxRoute.Classroom -> ""
        is GxRoute.ClassroomLesson -> ""
        is GxRoute.ClassroomDetail -> ""
        GxRoute.Wallet -> ""
        GxRoute.DiscoverVideos -> ""
        is GxRoute.DiscoverVideo -> ""
        is GxRoute.PaipanArchive -> ""
        GxRoute.ClassicsHome -> ""
        GxRoute.ClassicsShelf -> ""
        GxRoute.ClassicsCategories -> ""
        GxRoute.ClassicsSearch -> ""
        GxRoute.ClassicsNotes -> ""
        GxRoute.ClassicsBookmarks -> ""
        GxRoute.ClassicsHistory -> ""
        GxRoute.PaipanRecords -> ""
        is GxRoute.PaipanChart -> ""
        GxRoute.PaipanInput -> ""
        is GxRoute.PaipanPreset -> ""
        is GxRoute.PaipanCompare -> ""
        is GxRoute.PaipanMethod -> ""
        is GxRoute.PaipanMethodResult -> ""
        is GxRoute.PaipanMethodRecord -> ""
        GxRoute.Almanac -> ""
        is GxRoute.AlmanacDay -> ""
        is GxRoute.SolarTerm -> ""
        is GxRoute.ZodiacDetail -> ""
        GxRoute.LiuyaoTool -> ""
        GxRoute.MeihuaTool -> ""
        GxRoute.QimenTool -> ""
        GxRoute.QimenProTool -> ""
        GxRoute.ZiweiTool -> ""
        GxRoute.LiurenTool -> ""
        GxRoute.TaiyiTool -> ""
        GxRoute.NameAnalysisTool -> ""
        GxRoute.DreamTool -> ""
        GxRoute.MarriageTool -> ""
        GxRoute.FengshuiTool -> ""
        GxRoute.CompassTool -> ""
        GxRoute.DateSelectTool -> ""
        GxRoute.Shop -> ""
        GxRoute.Cart -> ""
        GxRoute.ShopCategories -> ""
        GxRoute.ShopSearch -> ""
        GxRoute.ShopOrders -> ""
        GxRoute.AddressList -> ""
        GxRoute.AddressAdd -> ""
        GxRoute.ShopCheckout -> ""
        GxRoute.ShopPayment -> ""
        GxRoute.ShopCoupons -> ""
        GxRoute.ShopAfterSales -> ""
        GxRoute.ShopFavorites -> ""
        GxRoute.ShopRefunds -> ""
        is GxRoute.ShopOrderDetail -> ""
        is GxRoute.ShopProduct -> ""
    }
    LaunchedEffect(trackPage) {
        Track.trackPage(trackPage)
    }

    val nav = NavActions(
        ::push, ::pop, ::popToRoot, ::goTab, ::select, ::clearDetail, ::currentDetail,
        ::presentModal, ::dismissModal, ::replaceTop, onLogout, ::backToCourseCatalog
    )

    val showExpiredPage = DebugSettings.showExpiredPage
    LaunchedEffect(showExpiredPage) {
        if (DebugSettings.showExpiredPage) {
            DebugSettings.showExpiredPage = false
            nav.presentModal(GxRoute.Renewal)
        }
    }

    val lastBackAt = remember { mutableLongStateOf(0L) }
    val context = LocalContext.current
    BackHandler(enabled = true) {
        val stack = currentStack()
        when {
            modal != null -> modal = null
            mode == GxLayoutMode.SPLIT && stack.isEmpty() && detail[tab] != null -> detail[tab] = null
            stack.isNotEmpty() -> pop()
            tab != GxTab.HOME -> goTab(GxTab.HOME)
            else -> {
                val now = SystemClock.elapsedRealtime()
                if (now - lastBackAt.longValue < 2000L) {
                    onExitApp()
                } else {
                    lastBackAt.longValue = now
                    Toast.makeText(context, "再按一次退出", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    val playerFullscreen = remember { mutableStateOf(false) }
    LaunchedEffect(cfg.smallestScreenWidthDp, playerFullscreen.value) {
        if (!playerFullscreen.value) {
            (context as? Activity)?.requestedOrientation = defaultOrientationFor(cfg)
        }
    }
    val hideBottomBar = remember { mutableStateOf(false) }
    val showBottomBar = !((currentStack().isNotEmpty() && currentStack().last() !is GxRoute.Lesson) ||
            playerFullscreen.value || hideBottomBar.value)

    CompositionLocalProvider(
        LocalPlayerFullscreen provides playerFullscreen,
        LocalBottomBarHidden provides hideBottomBar,
        LocalGxLayoutMode provides mode
    ) {
        if (mode == GxLayoutMode.PHONE) {
            EdgeBackScaffold(nav, onLogout, tab, ::currentStack, ::pop, ::goTab, playerFullscreen, showBottomBar)
        } else {
            CompositionLocalProvider(
                LocalGxContainerWidthDp provides cfg.screenWidthDp,
                LocalGxSelectedRoute provides if (mode == GxLayoutMode.SPLIT) detail[tab] else null
            ) {
                Box(Modifier.fillMaxSize()) {
                    ModalLayer(
                        Modifier.fillMaxSize(), mode, metrics, tab, currentStack().lastOrNull(), detail[tab],
                        playerFullscreen.value, modal, nav.dismissModal, nav
                    )
                    CsChatSheet(nav, onLogout)
                }
            }
        }
    }
}

/** 手机布局的壳层：底部导航 + 左右边缘滑动返回。 */
@Composable
fun EdgeBackScaffold(
    nav: NavActions,
    onLogout: () -> Unit,
    tab: GxTab,
    currentStack: () -> SnapshotStateList<GxRoute>,
    pop: () -> Unit,
    goTab: (GxTab) -> Unit,
    playerFullscreen: MutableState<Boolean>,
    showBottomBar: Boolean
) {
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val systemGestures = WindowInsets.systemGestures
    // With system gesture navigation the edges already belong to the system back gesture.
    val systemGestureNav = systemGestures.getLeft(density, layoutDirection) > 0 ||
            systemGestures.getRight(density, layoutDirection) > 0
    val edgeBack = remember { EdgeBackState() }
    val edgeScope = rememberCoroutineScope()
    val haptic = LocalHapticFeedback.current
    val screenWpx = with(density) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
    val edgeBandPx = with(density) { 26.dp.toPx() }
    val flingPx = with(density) { 800.dp.toPx() }
    val commitPx = 0.32f * screenWpx
    val edgeEnabled = !systemGestureNav && !CsChatState.isOpen && !playerFullscreen.value &&
            (currentStack().isNotEmpty() || tab != GxTab.HOME)
    var edgeArmed by remember { mutableStateOf(false) }

    Box(
        Modifier.fillMaxSize().pointerInput(edgeEnabled) {
            if (!edgeEnabled) return@pointerInput
            awaitEachGesture {
                val down = awaitFirstDown(requireUnconsumed = false)
                val fromLeft = down.position.x <= edgeBandPx
                if (!fromLeft && down.position.x < size.width - edgeBandPx) return@awaitEachGesture
                edgeBack.start(fromLeft, down.position.y)
                val tracker = VelocityTracker()
                tracker.addPosition(down.uptimeMillis, down.position)
                var distance = 0f
                while (true) {
                    val change = awaitPointerEvent().changes.firstOrNull { it.id == down.id } ?: break
                    if (!change.pressed) break
                    val dx = change.positionChange().x
                    distance += if (fromLeft) dx else -dx
                    tracker.addPosition(change.uptimeMillis, change.position)
                    change.consume()
                    edgeBack.update(distance / commitPx, change.position.y)
                    val armed = distance >= commitPx
                    if (armed && !edgeArmed) {
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                    edgeArmed = armed
                }
                val velocity = tracker.calculateVelocity().x.let { if (fromLeft) it else -it }
                val commit = distance >= commitPx || (velocity >= flingPx && distance > 0f)
                edgeArmed = false
                edgeScope.launch { edgeBack.release() }
                if (commit) {
                    if (currentStack().isNotEmpty()) pop() else goTab(GxTab.HOME)
                }
            }
        }
    ) {
        Scaffold(
            bottomBar = {
                if (showBottomBar) {
                    GxBottomBar(tab) { goTab(it) }
                }
            },
            containerColor = ColorPalette.background
        ) { padding ->
            Box(Modifier.fillMaxSize().padding(padding)) {
                val top = currentStack().lastOrNull()
                if (top != null) {
                    RouteContent(top, nav)
                } else {
                    TabContent(tab, nav, LayoutMetrics.from(LocalConfiguration.current.screenWidthDp))
                }
            }
        }
        CsChatSheet(nav, onLogout)
        ShareSheetHost()
        val prompt by GlobalPromptStore.prompt.collectAsState()
        GlobalPromptDialog(prompt, { nav.push(it) }, { GlobalPromptStore.dismiss() })
        if (edgeBack.progress > 0.02f) {
            EdgeBackIndicator(
                edgeBack.progress,
                edgeBack.fromLeft,
                edgeBack.pointerY,
                Modifier.align(if (!edgeBack.fromLeft) Alignment.TopEnd else Alignment.TopStart)
            )
        }
    }
}

/** 所有路由页面的唯一分发点。 */
@Composable
fun RouteContent(route: GxRoute, nav: NavActions) {
    when (route) {
        is GxRoute.CourseDetail -> CourseDetailScreen(route.courseId.toIntOrNull() ?: 0, nav, route.showCatalog)
        is GxRoute.DiscoverArticle -> DiscoverArticleScreen(route.articleId, nav)
        is GxRoute.Search -> SearchScreen(nav)
        is GxRoute.Messages -> MessagesScreen(nav)
        is GxRoute.DiscoverAlbum -> DiscoverAlbumScreen(route.albumId.toIntOrNull() ?: 0, nav)
        is GxRoute.DiscoverTopic -> DiscoverTopicScreen(route.topicId.toIntOrNull() ?: 0, nav)
        is GxRoute.OrderCheckout -> OrderCheckoutScreen(route.itemId, route.itemType, nav)
        is GxRoute.Orders -> OrdersScreen(nav)
        is GxRoute.Coupons -> CouponsScreen(nav)
        is GxRoute.Lesson -> LessonScreen(route.courseId, route.lessonId, nav)
        is GxRoute.Exam -> {
            if (route.kind == "homework") {
                HomeworkScreen(route.examId, nav)
            } else {
                ExamScreen(route.examId, route.kind == "exercise", nav)
            }
        }
        is GxRoute.ExamResult -> ExamResultScreen(route.resultId, nav)
        is GxRoute.MessageDetail -> MessageDetailScreen(route.messageId, nav)
        is GxRoute.Favorites -> FavoritesScreen(nav)
        is GxRoute.Downloads -> DownloadsScreen(nav)
        is GxRoute.DownloadedCourse -> DownloadedCourseScreen(route.courseId, nav)
        is GxRoute.History -> HistoryScreen(nav)
        is GxRoute.Notes -> NotesScreen(nav)
        is GxRoute.Feedback -> FeedbackScreen(nav)
        is GxRoute.FeedbackDetail -> FeedbackDetailScreen(route.feedbackId, nav)
        is GxRoute.Membership -> MembershipScreen(nav)
        is GxRoute.ProfileEdit -> ProfileEditScreen(nav)
        is GxRoute.About -> AboutScreen(nav)
        is GxRoute.Login -> LoginScreen({ nav.pop() }, { nav.popToRoot() })
        GxRoute.PaipanRecords -> PaipanRecordsScreen(nav)
        is GxRoute.PaipanChart -> PaipanChartScreen(recordId = route.recordId, nav = nav)
        GxRoute.PaipanInput -> PaipanInputScreen(nav)
        is GxRoute.PaipanMethod -> PaipanMethodScreen(
            PaipanMethodType.fromKey(route.methodKey) ?: PaipanMethodType.JINKOU, nav
        )
        is GxRoute.PaipanMethodResult -> PaipanMethodResultScreen(
            method = PaipanMethodType.fromKey(route.methodKey) ?: PaipanMethodType.JINKOU,
            payload = route.payload,
            nav = nav
        )
        is GxRoute.PaipanMethodRecord -> PaipanMethodResultScreen(
            method = PaipanMethodType.fromKey(route.methodKey) ?: PaipanMethodType.JINKOU,
            nav = nav,
            recordIndex = route.recordIndex
        )
        is GxRoute.PaipanPreset -> PaipanChartScreen(nav = nav, presetIndex = route.presetIndex)
        is GxRoute.PaipanCompare -> PaipanCompareScreen(nav, route.title, route.leftId, route.rightId)
        GxRoute.Almanac -> AlmanacScreen(nav)
        is GxRoute.AlmanacDay -> AlmanacDayScreen(route.date, nav)
        is GxRoute.SolarTerm -> SolarTermScreen(route.termId, nav)
        is GxRoute.ZodiacDetail -> ZodiacDetailScreen(nav, route.zodiacId)
        GxRoute.LiuyaoTool -> LiuyaoScreen(nav)
        GxRoute.MeihuaTool -> MeihuaScreen(nav)
        GxRoute.QimenTool -> QimenScreen(nav, false)
        GxRoute.QimenProTool -> QimenScreen(nav, true)
        GxRoute.ZiweiTool -> ZiweiScreen(nav)
        GxRoute.LiurenTool -> LiurenScreen(nav)
        GxRoute.TaiyiTool -> TaiyiScreen(nav)
        GxRoute.NameAnalysisTool -> NameAnalysisScreen(nav)
        GxRoute.DreamTool -> DreamScreen(nav)
        GxRoute.MarriageTool -> MarriageScreen(nav)
        GxRoute.FengshuiTool -> FengshuiScreen(nav)
        GxRoute.CompassTool -> CompassScreen(nav)
        GxRoute.DateSelectTool -> DateSelectScreen(nav)
        is GxRoute.DiscoverTag -> DiscoverTagScreen(route.tagId, nav)
        is GxRoute.DiscoverCollection -> DiscoverCollectionScreen(route.title, route.collectionId, nav)
        is GxRoute.DiscoverRanking -> DiscoverRankingScreen(nav)
        is GxRoute.DiscoverAuthor -> DiscoverAuthorScreen(route.authorId, nav)
        is GxRoute.LiveRoom -> LiveRoomScreen(route.roomId, nav)
        is GxRoute.Settings -> SettingsScreen(nav)
        is GxRoute.ContactUs -> ContactUsScreen(nav)
        is GxRoute.AccountSecurity -> AccountSecurityScreen(nav)
        is GxRoute.AccountBinding -> AccountBindingScreen(nav)
        is GxRoute.PrivacySettings -> PrivacySettingsScreen(nav)
        is GxRoute.Classroom -> ClassroomScreen(nav)
        is GxRoute.ClassroomLesson -> ClassroomLessonScreen(route.classId, route.lessonId, nav)
        is GxRoute.ShopProduct -> ProductDetailScreen(route.productId, nav)
        is GxRoute.ClassroomDetail -> ClassroomDetailScreen(route.classId, nav)
        is GxRoute.Wallet -> WalletScreen(nav)
        is GxRoute.DiscoverVideos -> DiscoverVideosScreen(nav)
        is GxRoute.DiscoverVideo -> DiscoverVideoScreen(route.videoId, nav)
        is GxRoute.PaipanArchive -> PaipanArchiveScreen(route.archiveId, route.title, nav)
        GxRoute.ClassicsHome -> ClassicsHomeScreen(nav)
        GxRoute.ClassicsShelf -> ClassicsShelfScreen(nav)
        GxRoute.ClassicsCategories -> ClassicsCategoriesScreen(nav)
        GxRoute.ClassicsSearch -> ClassicsSearchScreen(nav)
        GxRoute.ClassicsNotes -> ClassicsNotesScreen(nav)
        GxRoute.ClassicsBookmarks -> ClassicsBookmarksScreen(nav)
        GxRoute.ClassicsHistory -> ClassicsHistoryScreen(nav)
        is GxRoute.Renewal -> RenewalScreen(nav)
        is GxRoute.VipCenter -> VipCenterScreen(nav)
        is GxRoute.Shop -> ShopScreen(nav)
        is GxRoute.Cart -> CartScreen(nav)
        is GxRoute.ShopCategories -> ShopCategoriesScreen(nav)
        is GxRoute.ShopSearch -> ShopSearchScreen(nav)
        is GxRoute.ShopOrders -> ShopOrdersScreen(nav)
        is GxRoute.AddressList -> AddressListScreen(nav)
        is GxRoute.AddressAdd -> AddressAddScreen(nav)
        is GxRoute.ShopCheckout -> ShopCheckoutScreen(nav)
        is GxRoute.ShopPayment -> ShopPaymentScreen(nav)
        is GxRoute.ShopCoupons -> ShopCouponsScreen(nav)
        is GxRoute.ShopAfterSales -> ShopAfterSalesScreen(nav)
        is GxRoute.ShopFavorites -> ShopFavoritesScreen(nav)
        is GxRoute.ShopRefunds -> ShopRefundsScreen(nav)
        is GxRoute.ShopOrderDetail -> ShopOrderDetailScreen(route.orderId, nav)
    }
}

/** 居中的占位标题。 */
@Composable
fun PageTitle(title: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(title, color = ColorPalette.textSecondary, fontSize = 20.sp, fontWeight = FontWeight.Medium)
    }
}

/** 各 Tab 的根页面。 */
@Composable
fun TabContent(tab: GxTab, nav: NavActions, metrics: LayoutMetrics) {
    when (tab) {
        GxTab.HOME -> HomeScreen(nav, metrics)
        GxTab.DISCOVER -> DiscoverScreen(nav)
        GxTab.STUDY -> StudyScreen(nav, metrics)
        GxTab.PAIPAN -> PaipanScreen(nav)
        GxTab.MINE -> MineScreen(nav)
        GxTab.MESSAGE -> MessagesScreen(nav, true)
    }
}

/** 非手机布局的内容区：SPLIT 为列表 + 详情分栏，SINGLE 为单栏栈顶。 */
@Composable
fun StackContent(
    mode: GxLayoutMode,
    metrics: LayoutMetrics,
    tab: GxTab,
    stackTop: GxRoute?,
    detailForTab: GxRoute?,
    isFullscreen: Boolean,
    nav: NavActions
) {
    when (mode) {
        GxLayoutMode.SPLIT -> {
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
            if (GxNavPolicy.isFullWidth(tab, content)) {
                val route = when (content) {
                    is GxNavPolicy.SplitContent.Full -> content.route
                    is GxNavPolicy.SplitContent.Detail -> content.route
                    GxNavPolicy.SplitContent.Empty -> null
                }
                BoxWithConstraints(
                    Modifier.fillMaxSize().background(ColorPalette.background, RectangleShape).systemBarsPadding()
                ) {
                    val widthDp = maxWidth.value.toInt().takeIf { it > 0 }
                    val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
                    CompositionLocalProvider(
                        LocalGxContainerWidthDp provides widthDp,
                        LocalGxContainerSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null
                    ) {
                        if (route != null) {
                            RouteContent(route, nav)
                        } else {
                            TabContent(tab, nav, metrics)
                        }
                    }
                }
            } else {
                val detailRoute = (content as? GxNavPolicy.SplitContent.Detail)?.route
                Box(Modifier.fillMaxSize().systemBarsPadding()) {
                    GxSplitLayout(
                        metrics.listPaneWidth,
                        list = { TabContent(tab, nav, metrics) },
                        detail = if (detailRoute != null) {
                            { RouteContent(detailRoute, nav) }
                        } else {
                            null
                        }
                    )
                }
            }
        }
        GxLayoutMode.SINGLE -> {
            BoxWithConstraints(
                Modifier.fillMaxSize().background(ColorPalette.background, RectangleShape).systemBarsPadding()
            ) {
                val widthDp = maxWidth.value.toInt().takeIf { it > 0 }
                val heightDp = maxHeight.value.toInt().takeIf { it > 0 }
                CompositionLocalProvider(
                    LocalGxContainerWidthDp provides widthDp,
                    LocalGxContainerSize provides if (widthDp != null && heightDp != null) IntSize(widthDp, heightDp) else null
                ) {
                    if (stackTop != null) {
                        RouteContent(stackTop, nav)
                    } else {
                        TabContent(tab, nav, metrics)
                    }
                }
            }
        }
        GxLayoutMode.PHONE -> Unit
    }
}
