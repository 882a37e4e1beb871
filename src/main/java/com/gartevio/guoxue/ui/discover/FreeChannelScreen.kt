/*
 * Builds a screen that lists free content in three groups, filtered by a four-way tab strip: open
 * live items, open single videos and free courses. FreeChannelScreen keeps all of its state in
 * remembered MutableState holders. loadData fills those holders once from the repositories, then
 * clears the loading flag. In split layout the same state goes to showDiscoverContent, which draws it.
 * Otherwise the screen tints the status bar and draws a header, the tabs and a LazyColumn of
 * OpenVideoCard and CourseCard rows, and OpenVideoCard works out its tag and footer from the
 * item's type and status strings.
 */
package com.gartevio.guoxue.ui.discover

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.CourseRepo
import com.gartevio.guoxue.data.OpenVideoRepo
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.ui.common.CourseCard
import com.gartevio.guoxue.ui.common.backgroundGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.GxSerifFamily as DisplayFont
import com.gartevio.guoxue.ui.theme.GxSerifFamily as SerifFont
import com.gartevio.guoxue.ui.theme.gxDimens

/**
 * All list data and the selected tab live in this composable, so both layouts read and write the
 * same holders.
 */
@Composable
fun FreeChannelScreen(nav: NavActions) {
    val dimens = gxDimens()
    // Stays empty until loadData assigns it; each list is replaced whole rather than changed in
    // place, so Compose sees a new value and recomposes.
    val lives = remember { mutableStateOf<List<OvVideoItem>>(emptyList()) }
    val singles = remember { mutableStateOf<List<OvVideoItem>>(emptyList()) }
    val freeCourses = remember { mutableStateOf<List<CourseListItem>>(emptyList()) }
    // Selected tab index: 0 shows every group, 1 only live items, 2 only single videos and 3 only
    // free courses, matching the label order in the tab strip below.
    val sub = remember { mutableStateOf(0) }
    // Starts true so the spinner shows on first composition; loadData sets it false in its finally
    // block even when a fetch throws.
    val loading = remember { mutableStateOf(true) }
    val layout = LocalLayoutMode.current
    // Keyed on Unit, so the fetch runs once each time the screen enters composition and does not
    // repeat on recomposition or tab changes.
    LaunchedEffect(Unit) {
        loadData(lives, singles, freeCourses, loading)
    }
    // Split layout hands everything to showDiscoverContent: the current values, a tab setter and a
    // reload lambda that reruns loadData against the same holders.
    if (layout == LayoutMode.SPLIT) {
        showDiscoverContent(
            nav,
            lives.value,
            singles.value,
            freeCourses.value,
            sub.value,
            { sub.value = it },
            loading.value,
            { loadData(lives, singles, freeCourses, loading) },
        )
        // Returning here skips the status-bar effect below, so the tint applies only in the
        // single-pane layout.
        return
    }
    val view = LocalView.current
    // Tint the status bar while this screen is shown and restore it afterwards.
    DisposableEffect(Unit) {
        // With no Activity behind the view there is no window to tint, so the effect registers an
        // empty disposal and changes nothing.
        val window = (view.context as? Activity)?.window ?: return@DisposableEffect onDispose { }
        val controller = WindowCompat.getInsetsController(window, view)
        // The previous colour and icon appearance are captured before being overwritten, so
        // onDispose can restore what was there before.
        val prevColor: Int? = window.statusBarColor
        val prevLight: Boolean? = controller.isAppearanceLightStatusBars
        window.statusBarColor = Color(0xFF7D241C).toArgb()
        controller.isAppearanceLightStatusBars = false
        // Runs when the screen leaves composition or the layout switches to split, and puts back
        // the captured bar colour and icon appearance.
        onDispose {
            if (prevColor != null) window.statusBarColor = prevColor
            if (prevLight != null) controller.isAppearanceLightStatusBars = prevLight
        }
    }
    Column(Modifier.fillMaxSize().background(ColorPalette.page)) {
        // The gradient header band has no fixed height; its height comes from the status-bar inset
        // plus the back row and the two text lines.
        Box(
            Modifier.fillMaxWidth().backgroundGradient(
                135f,
                0f to Color(0xFF7D241C),
                0.72f to Color(0xFFA8332A),
                1f to Color(0xFFA8332A),
            )
        ) {
            // The positive x offset pushes this decorative ring past the right edge, so part of it
            // falls off-screen; the faint glyph is centred inside it.
            Box(
                Modifier.align(Alignment.TopEnd)
                    .padding(top = dimens.dp(18))
                    .offset(x = dimens.dp(30))
                    .size(dimens.dp(150))
                    .border(1.dp, Color(0x38E2C489), CircleShape),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    "公",
                    color = Color.White.copy(alpha = 0.08f),
                    fontSize = dimens.sp(96),
                    fontFamily = DisplayFont,
                )
            }
            Column(
                Modifier.statusBarsPadding()
                    .padding(start = dimens.dp(18), end = dimens.dp(18), bottom = dimens.dp(16))
            ) {
                // Fixed-height row whose only child is a square tap target that calls nav.back().
                Row(
                    Modifier.fillMaxWidth().height(dimens.dp(44)),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier.size(dimens.dp(44)).clickable { nav.back() },
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        Text("‹", color = Color.White, fontSize = dimens.sp(34))
                    }
                }
                Spacer(Modifier.height(dimens.dp(4)))
                Text(
                    "公开课",
                    color = Color.White,
                    fontSize = dimens.sp(21),
                    fontWeight = FontWeight.Bold,
                    fontFamily = SerifFont,
                )
                Spacer(Modifier.height(dimens.dp(6)))
                Text(
                    "直播课 · 单视频 · 免费系列课，先听后学",
                    color = Color(0xB8F4EADA),
                    fontSize = dimens.sp(11.5),
                )
            }
        }
        // The tab strip and its divider sit outside the LazyColumn, so they stay in place while
        // the list scrolls.
        Column(Modifier.fillMaxWidth().background(ColorPalette.surface)) {
            Row(
                Modifier.fillMaxWidth().padding(horizontal = dimens.dp(18), vertical = dimens.dp(12)),
                horizontalArrangement = Arrangement.spacedBy(dimens.dp(9)),
                verticalAlignment = Alignment.Top,
            ) {
                // Each label's index is the value stored in sub, so reordering this list changes
                // which group each tab shows.
                listOf("全部", "公开直播", "单视频", "免费课程").forEachIndexed { index, label ->
                    val selected = sub.value == index
                    // A selected tab gets a filled accent background and no border; an unselected
                    // tab is transparent with a line-coloured outline of the same corner radius.
                    Box(
                        Modifier.clip(RoundedCornerShape(dimens.dp(15)))
                            .background(if (selected) ColorPalette.accent else Color.Transparent)
                            .then(
                                if (selected) Modifier
                                else Modifier.border(1.dp, ColorPalette.line, RoundedCornerShape(dimens.dp(15)))
                            )
                            .clickable { sub.value = index }
                            .padding(horizontal = dimens.dp(13), vertical = dimens.dp(6))
                    ) {
                        Text(
                            label,
                            color = if (selected) Color.White else ColorPalette.textBody,
                            fontSize = dimens.sp(12.5),
                        )
                    }
                }
            }
            Box(Modifier.fillMaxWidth().height(1.dp).background(ColorPalette.divider))
        }
        // While loading, a spinner replaces the whole list area, so lists that loadData has
        // already assigned stay hidden until every fetch has finished.
        if (loading.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.accent)
            }
        } else {
            // Spacing comes from spacedBy, so headers and cards are evenly separated without any
            // per-item padding.
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = dimens.dp(18),
                    top = dimens.dp(12),
                    end = dimens.dp(18),
                    bottom = dimens.dp(22),
                ),
                verticalArrangement = Arrangement.spacedBy(dimens.dp(11)),
            ) {
                // Read while the list content is built, so a tab change rebuilds the items. For
                // example, current = 2 skips the first and third blocks and emits one header plus
                // one card per single video.
                val current = sub.value
                if (current == 0 || current == 1) {
                    item { SectionHeader("① 公开直播课", "共 ${lives.value.size} 场") }
                    // The header prints the group size even when it is zero, so an empty group
                    // still shows its header with a count of 0.
                    items(lives.value.size) { index ->
                        OpenVideoCard(lives.value[index]) { nav.push(NavDestination.FreePlay(lives.value[index].id)) }
                    }
                }
                if (current == 0 || current == 2) {
                    item { SectionHeader("② 公开单视频", "更新 ${singles.value.size} 条") }
                    items(singles.value.size) { index ->
                        OpenVideoCard(singles.value[index]) { nav.push(NavDestination.FreePlay(singles.value[index].id)) }
                    }
                }
                // Free courses follow straight after the single videos with no SectionHeader,
                // whether the tab is 0 or 3.
                if (current == 0 || current == 3) {
                    items(freeCourses.value.size) { index ->
                        val course = freeCourses.value[index]
                        CourseCard(course) { nav.openCourse(course) }
                    }
                }
            }
        }
    }
}

/**
 * Horizontal card with a fixed-size thumbnail on the left and a text column that takes the
 * remaining width through weight; the whole card is one click target.
 */
@Composable
fun OpenVideoCard(item: OvVideoItem, onClick: () -> Unit) {
    val dimens = gxDimens()
    // Only an item with type live and status living counts as live now; other live items fall
    // through to the badge and footer rules below.
    val isLive = item.type == "live" && item.status == "living"
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(dimens.dp(14)))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.line, RoundedCornerShape(dimens.dp(14)))
            .clickable(onClick = onClick)
            .padding(dimens.dp(11)),
        horizontalArrangement = Arrangement.spacedBy(dimens.dp(12)),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            Modifier.size(width = dimens.dp(110), height = dimens.dp(72))
                .clip(RoundedCornerShape(dimens.dp(10)))
                .backgroundGradient(135f, 0f to Color(0xFF443428), 1f to Color(0xFF241A14))
        ) {
            // A blank cover skips the image request altogether; the fallback shows the title's
            // first character, or a fixed glyph when the title is empty.
            if (item.cover.isNotBlank()) {
                AsyncImage(
                    model = item.cover,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // No cover: show the first character of the title instead.
                Text(
                    item.title.firstOrNull()?.toString() ?: "观",
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0x6BE2C489),
                    fontSize = dimens.sp(34),
                    fontFamily = DisplayFont,
                )
            }
            // The live tag and the badge never show together: a live-now item gets the tag at
            // top-left and never shows its badge, even when the badge is non-blank.
            if (isLive) {
                Box(
                    Modifier.align(Alignment.TopStart)
                        .padding(dimens.dp(6))
                        .clip(RoundedCornerShape(dimens.dp(7)))
                        .background(ColorPalette.accent)
                        .padding(horizontal = dimens.dp(7), vertical = dimens.dp(2))
                ) {
                    Text("直播中", color = Color.White, fontSize = dimens.sp(9.5))
                }
            } else if (item.badge.isNotBlank()) {
                Box(
                    Modifier.align(Alignment.BottomEnd)
                        .padding(dimens.dp(6))
                        .clip(RoundedCornerShape(dimens.dp(7)))
                        .background(Color(0x80000000))
                        .padding(horizontal = dimens.dp(7), vertical = dimens.dp(2))
                ) {
                    Text(item.badge, color = Color.White, fontSize = dimens.sp(9.5))
                }
            }
        }
        Column(Modifier.weight(1f)) {
            Text(
                item.title,
                color = ColorPalette.ink,
                fontSize = dimens.sp(14),
                fontWeight = FontWeight.SemiBold,
                fontFamily = SerifFont,
                lineHeight = dimens.sp(21),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(dimens.dp(6)))
            // The meta line adds a separator only when both the start label and the viewer count
            // are present. For example, label "X" with views 5 gives "X · 5 人在看", and views 0
            // gives just "X".
            val meta = buildString {
                if (item.liveStartLabel.isNotBlank()) append(item.liveStartLabel)
                if (item.views > 0) { if (isNotEmpty()) append(" · "); append("${item.views} 人在看") }
                // The teacher name is used only when neither the label nor the count was added; a
                // blank teacher falls back further to a fixed caption.
                if (isEmpty()) append(item.teacher.ifBlank { "公开课" })
            }
            Text(
                meta,
                color = ColorPalette.textSecondary,
                fontSize = dimens.sp(11),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            Spacer(Modifier.height(dimens.dp(6)))
            // Footer rules: a not-started live item shows its start time or a placeholder, any
            // other live item shows the replay line, and every non-live item shows the
            // single-episode free line.
            if (item.type == "live" && item.status == "not_started") {
                Text(
                    item.startTime.ifBlank { "未开始" },
                    color = ColorPalette.textWeak,
                    fontSize = dimens.sp(11),
                )
            } else if (item.type == "live") {
                Text("免费听 · 可回放", color = ColorPalette.accent, fontSize = dimens.sp(11))
            } else {
                Text("单集免费", color = ColorPalette.success, fontSize = dimens.sp(11))
            }
        }
    }
}

/**
 * Fetches the three groups one after another on the caller's coroutine, and writes each holder as
 * soon as its whole group has arrived.
 */
private suspend fun loadData(
    lives: MutableState<List<OvVideoItem>>,
    singles: MutableState<List<OvVideoItem>>,
    freeCourses: MutableState<List<CourseListItem>>,
    loading: MutableState<Boolean>
) {
    // There is no catch, so a failing request propagates to the caller after the finally block;
    // groups assigned before the failure keep their new lists, and later groups keep their old
    // ones.
    try {
        // The column list may be missing; orEmpty turns an absent payload into an empty loop, so
        // no video requests are made.
        val live = OpenVideoRepo.columns(OpenVideoRepo.ROOT_LIVE)
        val liveCols = live.data?.columns.orEmpty()
        // Each column's videos are requested in turn with a limit of 10 and joined in column
        // order. Example: three columns returning 10, 4 and 0 items give a list of 14.
        lives.value = mutableListOf<OvVideoItem>().apply {
            liveCols.forEach { col -> addAll(OpenVideoRepo.videos(col.id, 10).data?.list.orEmpty()) }
        }
        // Same steps as the live group, but the column query uses a different first argument and
        // the result goes into singles.
        val today = OpenVideoRepo.columns(OpenVideoRepo.ROOT_REPLAY)
        val todayCols = today.data?.columns.orEmpty()
        singles.value = mutableListOf<OvVideoItem>().apply {
            todayCols.forEach { col -> addAll(OpenVideoRepo.videos(col.id, 10).data?.list.orEmpty()) }
        }
        // A missing data payload or list leaves freeCourses empty instead of failing.
        freeCourses.value = CourseRepo.listCourses(sort = "new", page = 1, isFree = true).data?.list.orEmpty()
    } finally {
        // Because the flag is cleared in finally, the spinner never stays up after a failure; the
        // list then shows whatever the holders contain, which may be empty.
        loading.value = false
    }
}
