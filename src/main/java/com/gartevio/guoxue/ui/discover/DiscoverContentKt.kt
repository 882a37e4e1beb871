/*
 * Builds the discover screen of free public content: a red header banner with a back button, a row
 * of four category tabs, and a scrolling list of sections for public lives, single videos and free
 * courses. showDiscoverContent takes the three lists, the selected tab index and callbacks from
 * its caller, and passes the grid column count and tab index down to each section function. Each
 * section decides on its own whether to draw a title and grid or an empty hint. The sections share
 * showChunkedGrid, which splits a list into equal-width rows. Video items are drawn with
 * showCourseCard and free courses with the common CourseCard.
 */
package com.gartevio.guoxue.ui.discover

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.OvVideoItem
import com.gartevio.guoxue.ui.common.CourseCard
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.common.cardShadow
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavUtils
import com.gartevio.guoxue.ui.nav.gridColumnsFor
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.LocalWindowSize
import com.gartevio.guoxue.ui.theme.GxSerifFamily as PosterFontFamily
import com.gartevio.guoxue.ui.theme.TitleFontFamily
import kotlinx.coroutines.launch

/**
 * The chip index picks the sections shown: 0 shows all three, and 1, 2 or 3 show just one. Any
 * other value shows no section and no message. While showRefresh is true, a centred spinner
 * replaces everything below the tabs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDiscoverContent(
    nav: NavActions,
    lives: List<OvVideoItem>,
    singles: List<OvVideoItem>,
    freeCourses: List<CourseListItem>,
    chip: Int,
    onChipChange: (Int) -> Unit,
    showRefresh: Boolean,
    onRefresh: suspend () -> Unit
) {
    // Falls back to a 1024px wide window when no size has been provided yet.
    val windowSize = LocalWindowSize.current
    // This single column count is shared by every grid on the page, so all sections line up the
    // same way at a given width.
    val cols = gridColumnsFor(windowSize?.width ?: 1024)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.page)
    ) {
        showHeaderBanner(nav)
        showCategoryTabs(chip, onChipChange)
        // The pull-to-refresh branch is not composed while the spinner shows. Its remembered
        // refreshing flag is therefore created afresh, as false, each time this branch comes back.
        if (showRefresh) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
        } else {
            // This local flag, not showRefresh, drives the pull indicator. It belongs only to
            // refreshes started by a pull gesture.
            var refreshing by remember { mutableStateOf(false) }
            val scope = rememberCoroutineScope()
            PullToRefreshBox(
                isRefreshing = refreshing,
                onRefresh = {
                    scope.launch {
                        // The flag is set inside the coroutine and cleared only after the
                        // suspending onRefresh returns. This keeps the indicator visible for the
                        // whole reload.
                        refreshing = true
                        onRefresh()
                        refreshing = false
                    }
                },
                modifier = Modifier.fillMaxSize()
            ) {
                // The column scrolls vertically inside PullToRefreshBox, and the box reads the
                // pull gesture from that nested scrolling.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(28.dp),
                    verticalArrangement = Arrangement.spacedBy(28.dp)
                ) {
                    // Each section is shown on the all tab (0) and on its own tab. For example,
                    // chip 2 composes only showSingleVideos.
                    if (chip == 0 || chip == 1) showPublicLives(nav, lives, cols, chip)
                    if (chip == 0 || chip == 2) showSingleVideos(nav, singles, cols, chip)
                    if (chip == 0 || chip == 3) showFreeCourses(nav, freeCourses, cols, chip)
                    // The page-wide placeholder appears only on the all tab, and only when all
                    // three lists are empty. Single-category tabs instead get the empty hint drawn
                    // by their own section.
                    if (chip == 0 && lives.isEmpty() && singles.isEmpty() && freeCourses.isEmpty()) {
                        Text(
                            "内容筹备中，敬请期待",
                            color = ColorPalette.textSecondary,
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 40.dp)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the tab pills and a divider under them. Selection is not stored here: the caller owns chip
 * and must feed the new value back through onChange for the highlight to move.
 */
@Composable
fun showCategoryTabs(chip: Int, onChange: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(ColorPalette.surface)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 28.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // The list position of each title is the chip value it reports. The order must stay in
            // step with the chip checks in showDiscoverContent (0 all, 1 lives, 2 singles, 3
            // courses).
            listOf("全部", "公开直播", "单视频", "免费课程").forEachIndexed { i, title ->
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(17.dp))
                        .background(if (chip == i) ColorPalette.primary else Color.Transparent)
                        .then(
                            // Unselected tabs are outlined instead of filled.
                            if (chip != i) {
                                Modifier.border(1.dp, ColorPalette.border, RoundedCornerShape(17.dp))
                            } else {
                                Modifier
                            }
                        )
                        .clickable { onChange(i) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    Text(
                        title,
                        fontSize = 13.sp,
                        color = if (chip == i) Color.White else ColorPalette.textBody
                    )
                }
            }
        }
        // A one-pixel-high full-width box serves as the divider between the tabs and the content.
        Box(
            Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(ColorPalette.divider)
        )
    }
}

/**
 * Draws the gradient title bar. Its only action is the back icon, which calls nav.back().
 */
@Composable
fun showHeaderBanner(nav: NavActions) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .angledGradient(
                135f,
                0f to Color(0xFF7D241C),
                0.72f to Color(0xFFA8332A),
                1f to Color(0xFFA8332A)
            )
            .padding(start = 28.dp, top = 20.dp, end = 28.dp, bottom = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 20dp box is both the icon's size and its whole touch target.
        Box(
            modifier = Modifier
                .size(20.dp)
                .clickable { nav.back() }
        ) {
            Icon(
                painterResource(R.drawable.ic_nav_back),
                "返回",
                Modifier.fillMaxSize(),
                tint = Color.White
            )
        }
        Column {
            Text(
                "免费公开课",
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                fontFamily = TitleFontFamily
            )
            Spacer(Modifier.height(6.dp))
            Text("直播课 · 单视频 · 免费系列课，先听后学", color = Color(0xB8F4EADA), fontSize = 12.5.sp)
        }
    }
}

/**
 * Draws the large featured card for an item that is live right now. The whole card is the tap
 * target and calls onClick. On wide windows it is capped at 700dp wide.
 */
@Composable
fun showLiveHighlight(item: OvVideoItem, onClick: () -> Unit) {
    // Shadow is applied before clip so the shadow is drawn outside the rounded corners and not cut
    // off by them.
    Column(
        modifier = Modifier
            .widthIn(max = 700.dp)
            .shadow(
                20.dp,
                RoundedCornerShape(18.dp),
                ambientColor = Color(0x2E3C2D1E),
                spotColor = Color(0x2E3C2D1E)
            )
            .clip(RoundedCornerShape(18.dp))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(280.dp)
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .angledGradient(148f, 0f to Color(0xFF5A4534), 1f to Color(0xFF2E2218))
            )
            // With a cover, three layers stack up: a blurred, cropped copy filling the 280dp area,
            // a translucent dark overlay, then the whole cover fitted on top. Without a cover, the
            // gradient shows through with a large letter.
            if (!item.cover.isBlank()) {
                // Blurred copy of the cover fills the area behind the fitted cover.
                AsyncImage(
                    model = item.cover,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .blur(28.dp),
                    contentScale = ContentScale.Crop
                )
                // The translucent overlay darkens the blurred copy so the fitted cover stands out
                // from it.
                Box(
                    Modifier
                        .fillMaxSize()
                        .background(Color(0x33221A12))
                )
                AsyncImage(
                    model = item.cover,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            } else {
                // Shows the first character of the title. If the title is empty, firstOrNull gives
                // null and a fixed character is shown instead.
                Text(
                    item.title.firstOrNull()?.toString() ?: "开",
                    color = Color(0x47E2C489),
                    fontSize = 120.sp,
                    fontFamily = PosterFontFamily,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // This badge is drawn after the images so it sits on top of them at the top-start
            // corner.
            Row(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp)
                    .clip(RoundedCornerShape(15.dp))
                    .background(ColorPalette.primary)
                    .padding(horizontal = 14.dp, vertical = 6.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    Modifier
                        .size(5.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                )
                Text(
                    "直播中",
                    color = Color.White,
                    fontSize = 11.5.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                )
            }
        }
        Column(modifier = Modifier.padding(start = 20.dp, top = 18.dp, end = 20.dp, bottom = 20.dp)) {
            Text(
                item.title,
                color = ColorPalette.textPrimary,
                fontSize = 19.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
                fontFamily = TitleFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            Spacer(Modifier.height(9.dp))
            // The meta line always holds the fixed live label. Teacher goes before it and duration
            // after it, only when they are non-blank. For example, teacher A and duration 40min
            // give "A · <label> · <prefix>40min".
            val meta = ArrayList<String>()
            if (!item.teacher.isBlank()) {
                meta.add(item.teacher)
            }
            meta.add("正在直播")
            if (!item.duration.isBlank()) {
                meta.add("本场约 " + item.duration)
            }
            Text(meta.joinToString(" · "), color = ColorPalette.textTertiary, fontSize = 12.5.sp)
            Spacer(Modifier.height(16.dp))
            // This button-like box has no click handler of its own. A tap on it reaches the card's
            // clickable Column and runs the same onClick.
            Box(
                modifier = Modifier
                    .height(46.dp)
                    .clip(RoundedCornerShape(23.dp))
                    .angledGradient(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "进入直播间",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Lays out items in rows of `columns` cells, with 16dp gaps both ways. Callers give each cell
 * Modifier.weight(1f) so cells share the row width equally.
 */
@Composable
fun <T> showChunkedGrid(items: List<T>, columns: Int, content: @Composable RowScope.(T) -> Unit) {
    // chunked throws for a column count of zero or less, so columns must be positive. For example,
    // 5 items with 3 columns give rows of 3 and 2.
    val rows = items.chunked(columns)
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        rows.forEach { row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // content runs in RowScope, which is what lets callers apply weight to each cell.
                // In the 5-by-3 example, the second row gets one weighted Spacer after its two
                // cells.
                row.forEach { item -> content(item) }
                // Pads a short last row so its cells keep the full-row width.
                repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/**
 * Only forwards to showChunkedGrid with the same columns and content, so both grids lay out
 * identically.
 */
@Composable
fun <T> showFreeGrid(items: List<T>, columns: Int, content: @Composable RowScope.(T) -> Unit) {
    showChunkedGrid(items, columns) { item -> content(item) }
}

/**
 * Draws the lives section. The first item that is live now gets the featured card, and the
 * remaining items go into the grid. Every tap opens course detail with the type "video".
 */
@Composable
fun showPublicLives(nav: NavActions, list: List<OvVideoItem>, columns: Int, chip: Int) {
    // On the all tab an empty list draws nothing at all, not even a title. The hint shows only
    // when this section's own tab (1) is selected.
    if (list.isEmpty()) {
        if (chip == 1) showEmptyHint("近期暂无公开直播")
        return
    }
    showSectionTitle("① 公开直播课", "共 ${list.size} 场")
    Spacer(Modifier.height(14.dp))
    // The first course that is live right now is featured above the grid.
    val live = list.firstOrNull { it.kind == "live" && it.status == "living" }
    // The title count still includes the featured item. For example, 4 items with one live give
    // "4" in the subtitle, one featured card and a grid of 3.
    if (live != null) {
        showLiveHighlight(live) {
            nav.push(NavUtils.courseDetail(live.id, "video"))
        }
        // Removal is by id, so any other item sharing the featured id is also left out of the
        // grid.
        val rest = list.filter { it.id != live.id }
        // When the live item was the only one, no grid and no extra spacing are drawn.
        if (rest.isNotEmpty()) {
            Spacer(Modifier.height(20.dp))
            showFreeGrid(rest, columns) { course ->
                showCourseCard(course, Modifier.weight(1f)) {
                    nav.push(NavUtils.courseDetail(course.id, "video"))
                }
            }
        }
    } else {
        // Without a live item, every entry goes into the grid and no featured card is drawn.
        showFreeGrid(list, columns) { course ->
            showCourseCard(course, Modifier.weight(1f)) {
                nav.push(NavUtils.courseDetail(course.id, "video"))
            }
        }
    }
}

/**
 * Same pattern as the lives section, without a featured card: empty hint only on tab 2, otherwise
 * a titled grid of video cards.
 */
@Composable
fun showSingleVideos(nav: NavActions, list: List<OvVideoItem>, columns: Int, chip: Int) {
    if (list.isEmpty()) {
        if (chip == 2) showEmptyHint("暂无公开视频")
        return
    }
    showSectionTitle("② 公开单视频", "更新 ${list.size} 条")
    Spacer(Modifier.height(14.dp))
    showFreeGrid(list, columns) { course ->
        showCourseCard(course, Modifier.weight(1f)) {
            nav.push(NavUtils.courseDetail(course.id, "video"))
        }
    }
}

/**
 * Free courses use the common CourseCard and open detail with the course's own courseType, not the
 * fixed "video" type used for the other two sections. This section's title has no subtitle count.
 */
@Composable
fun showFreeCourses(nav: NavActions, courses: List<CourseListItem>, columns: Int, chip: Int) {
    if (courses.isEmpty()) {
        if (chip == 3) showEmptyHint("暂无免费课程")
        return
    }
    showSectionTitle("③ 免费课程（不收费的系列视频）", null)
    Spacer(Modifier.height(14.dp))
    // This grid calls showChunkedGrid directly. Each card still takes weight(1f) so cells stay
    // equal in width.
    showChunkedGrid(courses, columns) { course ->
        CourseCard(course, Modifier.weight(1f), null) { nav.push(NavUtils.courseDetail(course.id, course.courseType)) }
    }
}

/**
 * Puts the title at the start and an optional smaller subtitle at the end of a full-width row.
 * When subtitle is null, only the title is drawn.
 */
@Composable
fun showSectionTitle(title: String, subtitle: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            title,
            fontSize = 17.sp,
            fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            fontFamily = TitleFontFamily,
            color = ColorPalette.textPrimary
        )
        // The weighted spacer takes all the leftover width, pushing the subtitle to the right
        // edge.
        Spacer(Modifier.weight(1f))
        if (subtitle != null) {
            Text(subtitle, fontSize = 12.sp, color = ColorPalette.textTertiary)
        }
    }
}

/**
 * Draws one grid card for a video item: a 16:9 cover area with an optional badge, then a title and
 * one meta line. The caller supplies the modifier, normally a row weight, so the card sizes to its
 * grid cell.
 */
@Composable
fun showCourseCard(
    item: OvVideoItem,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // This is the same live-now test showPublicLives uses to pick its featured item.
    val living = item.kind == "live" && item.status == "living"
    Column(
        modifier = modifier
            .cardShadow()
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
    ) {
        // The cover area is sized by its width at 16:9 and clipped on the top corners only,
        // matching the card's 16dp rounding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
        ) {
            Box(
                Modifier
                    .fillMaxSize()
                    .angledGradient(135f, 0f to Color(0xFF443428), 1f to Color(0xFF241A14))
            )
            // A cover is cropped to fill the area. Otherwise the gradient shows with the title's
            // first character, or a fixed character when the title is empty.
            if (!item.cover.isBlank()) {
                AsyncImage(
                    model = item.cover,
                    contentDescription = item.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Text(
                    item.title.firstOrNull()?.toString() ?: "观",
                    color = Color(0x6BE2C489),
                    fontSize = 38.sp,
                    fontFamily = PosterFontFamily,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
            // The two badges never show together. Live items get a top-start badge and never show
            // their duration. Other items show the duration bottom-end when it is non-blank.
            if (living) {
                Box(
                    modifier = Modifier
                        .align(Alignment.TopStart)
                        .padding(7.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(ColorPalette.primary)
                        .padding(horizontal = 7.dp, vertical = 2.dp)
                ) {
                    Text("直播中", color = Color.White, fontSize = 9.5.sp)
                }
            } else if (!item.duration.isBlank()) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(7.dp)
                        .clip(RoundedCornerShape(7.dp))
                        .background(Color(0x80000000))
                        .padding(horizontal = 7.dp, vertical = 2.dp)
                ) {
                    Text(item.duration, color = Color.White, fontSize = 9.5.sp)
                }
            }
        }
        Column(modifier = Modifier.padding(13.dp)) {
            // The fixed 40dp height reserves room for two lines. Cards in the same row keep
            // aligned meta lines whether the title takes one line or two.
            Text(
                item.title,
                fontSize = 13.5.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Medium,
                fontFamily = TitleFontFamily,
                color = ColorPalette.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                modifier = Modifier.height(40.dp)
            )
            Spacer(Modifier.height(6.dp))
            // Joins teacher and viewer count with a separator only when both are present. For
            // example, teacher A with 12 viewers gives "A · 12 <suffix>". A zero or negative
            // viewerCount is left out.
            var meta = ""
            if (!item.teacher.isBlank()) {
                meta += item.teacher
            }
            if (item.viewerCount > 0) {
                if (meta.isNotEmpty()) {
                    meta += " · "
                }
                meta = meta + item.viewerCount + " 人在看"
            }
            // When neither teacher nor viewers produced text, the item's tag is used. If the tag
            // is also blank, a fixed label keeps the line from being empty.
            if (meta.isEmpty()) {
                val tag = item.tag
                meta = if (tag.isBlank()) "公开课" else tag
            }
            Text(
                meta,
                fontSize = 11.sp,
                color = ColorPalette.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

/**
 * Draws a full-width bordered box with a centred message, used by each section when its own tab is
 * selected and its list is empty.
 */
@Composable
fun showEmptyHint(text: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(14.dp))
            .padding(vertical = 24.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text, fontSize = 13.sp, color = ColorPalette.textSecondary)
    }
}
