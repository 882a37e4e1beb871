/*
 * The home tab's stateful entry: it owns the home states, loads sections and lives through
 * HomeLoadAllCoroutine, turns lives into HomeLive rows and hands everything to the stateless
 * HomeScreen. Also the course card's corner badge and footer row.
 */
@file:JvmName("HomeScreenKt2")

package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.NotifyCenter
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.data.WxRemindInfo
import com.gartevio.guoxue.net.AuthStore
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.LocalGxLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.bodyFontFamily
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** 首页：持有分区、直播与预约状态，首帧起加载，下拉刷新重载。 */
@Composable
fun HomeScreen(
    nav: NavActions,
    metrics: LayoutMetrics = LayoutMetrics.forWidth(LocalConfiguration.current.screenWidthDp),
) {
    // context is needed only by subscribeToggle.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These states are remembered, so they survive recomposition. homeLives derives the live rows
    // from them on every recomposition.
    val sections = remember { mutableStateOf<List<HomeSection>>(emptyList()) }
    val lives = remember { mutableStateOf<List<LiveScheduleItem>>(emptyList()) }
    val ovLives = remember { mutableStateOf<List<OvVideoItem>>(emptyList()) }
    // signupOverride maps an open video id to a signup count, and homeLives uses that count in
    // place of the server's signup_cnt.
    val subscribedMap = remember { mutableStateOf<Map<Int, Boolean>>(emptyMap()) }
    val signupOverride = remember { mutableStateOf<Map<Int, Int>>(emptyMap()) }
    // subscribing blocks a second toggle while one is running, because onSubscribe launches only
    // when it is false.
    val subscribing = remember { mutableStateOf(false) }
    val wxRemindPrompt = remember { mutableStateOf<WxRemindInfo?>(null) }
    val refreshing = remember { mutableStateOf(false) }
    val initialLoading = remember { mutableStateOf(true) }
    // The Unit key runs this load once when the screen enters composition. initialLoading is
    // cleared only after loadHome returns.
    LaunchedEffect(Unit) {
        loadHome(sections, lives, ovLives, subscribedMap, signupOverride)
        initialLoading.value = false
    }
    // Collecting the unread count as state recomposes the screen whenever the count changes.
    val unreadCount = NotifyCenter.unreadCount.collectAsState()
    HomeScreen(
        nav = nav,
        mode = LocalGxLayoutMode.current,
        metrics = metrics,
        unreadCount = unreadCount.value,
        initialLoading = initialLoading.value,
        sections = sections.value,
        liveRows = homeLives(ovLives.value, lives.value, signupOverride.value, nav),
        subscribedMap = subscribedMap.value,
        isLoggedIn = AuthStore.isLoggedIn(),
        onSubscribe = { live ->
            // A live in progress or one without a subscribable id opens; the rest toggle the reminder.
            if (live.isLiving || live.liveId <= 0) {
                // A live that is running, or one with liveId 0 or less, always opens. Otherwise
                // the reminder toggles, but only for a logged-in user and only when no toggle is
                // already in flight.
                openLive(live)
            } else if (!AuthStore.isLoggedIn()) {
                nav.openLogin()
            } else if (!subscribing.value) {
                scope.launch { subscribeToggle(live, context, subscribing, subscribedMap, signupOverride, wxRemindPrompt) }
            }
        },
        onLoginPrompt = { nav.openLogin() },
        onRefresh = { refreshAll(refreshing, sections, lives, ovLives, subscribedMap, signupOverride) },
    )
}

/** 并行加载首页分区与直播，结果写入各状态。 */
suspend fun loadHome(
    sections: MutableState<List<HomeSection>>,
    lives: MutableState<List<LiveScheduleItem>>,
    ovLives: MutableState<List<OvVideoItem>>,
    subscribedMap: MutableState<Map<Int, Boolean>>,
    signupOverride: MutableState<Map<Int, Int>>,
) = coroutineScope {
    // coroutineScope makes loadHome return only after every coroutine started inside it has
    // finished. The with block makes the HomeLoadAllCoroutine the receiver of loadAll.
    with(HomeLoadAllCoroutine(sections, lives, ovLives, subscribedMap, signupOverride)) { loadAll() }
}

/** 公开直播（直播中优先、按开播时间）在前，其后为自己的待上直播课。 */
private fun homeLives(
    ovLives: List<OvVideoItem>,
    lives: List<LiveScheduleItem>,
    signupOverride: Map<Int, Int>,
    nav: NavActions,
): List<HomeLive> =
    ovLives.sortedWith(HomeLoadAllCoroutine.LivingThenStartTimeComparator(HomeLoadAllCoroutine.LivingFirstComparator()))
        .map { ov ->
            val signups = signupOverride[ov.id] ?: ov.signup_cnt
            // The "ov-" and "live-" key prefixes keep ids from the two sources apart. A signup
            // count of 12 gives "12人预约", and a count of 0 or less gives no label. An open-video
            // row opens FreePlay, while a schedule row opens its LiveRoom.
            HomeLive(
                key = "ov-${ov.id}",
                videoId = ov.id,
                title = ov.title,
                actor = ov.teacher,
                countLabel = if (signups > 0) "${signups}人预约" else null,
                living = ov.live_status == "living",
                startTime = ov.live_start_time,
                endTime = ov.live_end_time,
                cover = ov.cover,
                glyphSeed = ov.title,
                onOpen = { nav.push(NavDestination.FreePlay(ov.id)) },
            )
        } + lives.map { live ->
        HomeLive(
            key = "live-${live.task_id}",
            videoId = live.open_video_id,
            title = live.task_title,
            actor = live.set_title,
            countLabel = null,
            living = live.live_status == "living",
            startTime = live.start_time,
            endTime = live.end_time,
            cover = live.cover,
            glyphSeed = live.set_title,
            onOpen = { nav.push(NavDestination.LiveRoom(live.live_id)) },
        )
    }

/** 打开直播卡对应的页面。 */
fun openLive(live: HomeLive) = live.onOpen()

/** 课程封面右上角：已购或免费。 */
@Composable
fun CourseCornerBadge(course: CourseListItem, modifier: Modifier = Modifier) {
    // An owned course shows "已购" even when it is also free. With neither flag set, the function
    // returns before drawing anything.
    val label = when {
        course.is_owned == 1 -> "已购"
        course.is_free == 1 -> "免费"
        else -> return
    }
    // The outer padding sets the badge apart from the cover's edge. The clip and background form
    // the pill, and the inner padding spaces the text inside it.
    Text(
        text = label,
        modifier = modifier
            .padding(8.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(ColorPalette.primary)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        color = Color.White,
        fontSize = 10.5.sp,
        fontFamily = bodyFontFamily
    )
}

/** 课程卡底栏：学习人数与价格。 */
@Composable
fun CourseFooterRow(course: CourseListItem, modifier: Modifier = Modifier) {
    // The weighted spacer pushes the price to the row's right end, with the student count on the
    // left.
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "${course.student_num}人在学",
            color = ColorPalette.textWeak,
            fontSize = 11.sp,
            fontFamily = bodyFontFamily
        )
        Spacer(modifier = Modifier.weight(1.0f))
        // The free flag or a price of 0 or less shows "免费". Any other price is appended as Double
        // text, e.g. 99.0 gives "¥99.0".
        Text(
            text = if (course.is_free == 1 || course.price <= 0.0) "免费" else "¥" + course.price,
            color = ColorPalette.primary,
            fontSize = 13.sp,
            fontFamily = bodyFontFamily
        )
    }
}
