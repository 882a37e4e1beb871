/*
 * Renders the app's home page as a pull-to-refresh, vertically scrolling column whose layout
 * depends on the layout mode. HomeScreen shows a hero banner and a spinner while the first load
 * runs. After that it places the banner and the shortcut tray through HeroOverlapMeasurePolicy,
 * then either a two-column body (SectionList) in SPLIT mode or a single column (SectionColumn)
 * otherwise. Course sections become rows of CourseCard, and live entries become FeaturedLiveCard,
 * LiveCard or LiveRow. Every live start time goes through formatStartTime, which reuses the two
 * file-level date formats.
 */
@file:JvmName("HomeScreenKt")
package com.gartevio.guoxue.ui.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.CourseListItem
import com.gartevio.guoxue.data.HomeSection
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.ui.common.angledGradientBackground
import com.gartevio.guoxue.ui.common.hoverCursor
import com.gartevio.guoxue.ui.common.hoverFill
import com.gartevio.guoxue.ui.common.hoverLift
import com.gartevio.guoxue.ui.nav.LayoutMetrics
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.study.isToday
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.bodyFontFamily
import com.gartevio.guoxue.ui.theme.displayFontFamily
import com.gartevio.guoxue.ui.theme.titleFontFamily
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

val zero = 0

/**
 * Number of equal-width slots that drawTrayDividers assumes. It has to match the number of
 * ShortcutItem calls in ShortcutRow, or the divider lines will not fall on the item boundaries.
 */
private const val PAD_TRAY_ITEM_COUNT = 4

/**
 * Colour of the vertical divider lines that drawTrayDividers draws.
 */
private val PadTrayDivider = Color(0xFFF2E8D9)

/**
 * Background ShortcutItem paints while its own press is active, because it turns off the default
 * ripple indication.
 */
private val PadTrayPressed = Color(0xFFFBEFE9)

// Start times of today's lives show the clock time, others the weekday.
private val padWeeklyHmFmt = SimpleDateFormat("HH:mm", Locale.CHINA)

/**
 * Full weekday name in Chinese, used for start times that are not today. Both formats are shared
 * by every call of formatStartTime.
 */
private val padWeeklyWeekFmt = SimpleDateFormat("EEEE", Locale.CHINA)

// Vertical separators between the shortcut tray items.
fun drawTrayDividers(drawScope: DrawScope) {
    // Converts 1dp to pixels with the DrawScope's own density, so the line stays one dp thick on
    // any screen.
    val strokeWidth = with(drawScope) { 1.dp.toPx() }
    // Draws count − 1 lines, so no line appears at either outer edge. With 4 items, i runs 1, 2,
    // 3.
    for (i in 1 until PAD_TRAY_ITEM_COUNT) {
        // Places line i at i/count of the width. For a 400px drawing area the lines land at x =
        // 100, 200 and 300, which are the edges of four equal weighted items.
        val x = drawScope.size.width * i / PAD_TRAY_ITEM_COUNT
        drawScope.drawLine(
            color = PadTrayDivider,
            start = Offset(x, 0.0f),
            end = Offset(x, drawScope.size.height),
            strokeWidth = strokeWidth
        )
    }
}

/**
 * Top-level home page, stateless apart from its refresh flag. All data (sections, live rows,
 * subscription flags, login state, unread count) arrives as parameters, and user actions go back
 * out through nav, onSubscribe, onLoginPrompt and onRefresh. It only chooses what to show: loading
 * versus loaded, and landscape versus portrait.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    nav: NavActions,
    mode: LayoutMode,
    metrics: LayoutMetrics,
    unreadCount: Int,
    initialLoading: Boolean,
    sections: List<HomeSection>,
    liveRows: List<HomeLive>,
    subscribedMap: Map<Int, Boolean>,
    isLoggedIn: Boolean,
    onSubscribe: (HomeLive) -> Unit,
    onLoginPrompt: () -> Unit,
    onRefresh: suspend () -> Unit
) {
    // Only SPLIT counts as landscape. Every other LayoutMode gets the portrait single-column body
    // and portrait banner.
    val isLandscape = mode == LayoutMode.SPLIT
    val scope = rememberCoroutineScope()
    // Local flag that drives the pull indicator. remember keeps it across recompositions but not
    // when the screen leaves composition.
    val refreshing = remember { mutableStateOf(false) }
    PullToRefreshBox(
        isRefreshing = refreshing.value,
        onRefresh = {
            scope.launch {
                // Set before the suspend call so the indicator stays visible for the whole
                // refresh. It is cleared only after onRefresh returns.
                refreshing.value = true
                onRefresh()
                refreshing.value = false
            }
        },
        modifier = Modifier.fillMaxSize()
    ) {
        // The whole page, banner included, is one scrolling column inside the PullToRefreshBox, so
        // a pull gesture starts from anywhere on the page.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(ColorPalette.background)
        ) {
            // While the first load runs, the plain banner is shown without the shortcut tray, with
            // a spinner below it. The sections and live rows are ignored until initialLoading
            // turns false.
            if (initialLoading) {
                HeroBanner(nav, unreadCount, isLandscape)
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(60.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = ColorPalette.primary)
                }
            } else {
                // The loaded page uses the overlap layout for banner plus tray, then picks the
                // body by orientation. Both bodies receive the same eight arguments.
                HomeHeroSection(nav, unreadCount, isLandscape)
                if (isLandscape) {
                    SectionList(
                        nav,
                        metrics,
                        sections,
                        liveRows,
                        subscribedMap,
                        isLoggedIn,
                        onSubscribe,
                        onLoginPrompt
                    )
                } else {
                    SectionColumn(
                        nav,
                        metrics,
                        sections,
                        liveRows,
                        subscribedMap,
                        isLoggedIn,
                        onSubscribe,
                        onLoginPrompt
                    )
                }
            }
        }
    }
}

/**
 * Round, translucent button that opens notifications. It shows only a dot, never a count: any
 * unreadCount above zero shows the dot, and zero or negative shows nothing.
 */
@Composable
fun NotificationBell(nav: NavActions, unreadCount: Int) {
    Box(
        modifier = Modifier
            .size(44.dp)
            .clip(CircleShape)
            .hoverFill(Color.White.copy(alpha = 0.16f), Color.White.copy(alpha = 0.26f), true)
            .border(1.dp, Color(0xFFFFF4E6).copy(alpha = 0.3f), CircleShape)
            .clickable { nav.openNotifications() },
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_bell),
            contentDescription = "通知",
            modifier = Modifier.size(20.dp),
            tint = Color.White
        )
        // The dot sits at the top-right corner, pulled 2dp inward and downward so it overlaps the
        // circle's edge.
        if (unreadCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset((-2).dp, 2.dp)
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.accent)
                    .border(1.5.dp, Color(0xFFA83228), CircleShape)
            )
        }
    }
}

/**
 * Logo tile, wordmark image, thin divider and two-line English tagline in one bottom-aligned row.
 * Every size is a parameter, so the portrait header (BrandHeader) and the landscape bar
 * (LandscapeTopBar) can share this code at different scales.
 */
@Composable
fun BrandLogo(
    logoSize: Dp,
    logoCornerRadius: Dp,
    logoPadding: Dp,
    wordmarkHeight: Dp,
    dividerHeight: Dp,
    taglineFontSize: Double,
    taglineLetterSpacing: Double,
    spacing: Dp
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.Bottom
    ) {
        Box(
            modifier = Modifier
                .size(logoSize)
                .clip(RoundedCornerShape(logoCornerRadius))
                .background(Color.White.copy(alpha = 0.14f))
                .border(1.dp, Color(0xFFF2D79A).copy(alpha = 0.42f), RoundedCornerShape(logoCornerRadius)),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.rail_logo_white),
                contentDescription = "云章书院",
                modifier = Modifier.fillMaxSize().padding(logoPadding),
                contentScale = ContentScale.Fit
            )
        }
        // The wordmark's width is derived from its height through the fixed aspect ratio. For
        // example, 46dp high gives about 172dp wide and 42dp gives about 157dp, so callers never
        // pass a width.
        Image(
            painter = painterResource(id = R.drawable.brand_wordmark_white),
            contentDescription = "云章书院",
            modifier = Modifier.height(wordmarkHeight).aspectRatio(3.744681f),
            contentScale = ContentScale.Fit
        )
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(dividerHeight)
                .background(Color(0xFFF2D79A).copy(alpha = 0.5f))
        )
        // Line height is 1.9 times the font size, so 10.5sp gives about 20sp per line. That keeps
        // the two tagline lines close to the divider's height.
        Text(
            text = "YUNZHANG\nACADEMY",
            color = Color.White.copy(alpha = 0.7f),
            fontSize = taglineFontSize.sp,
            fontFamily = bodyFontFamily,
            letterSpacing = taglineLetterSpacing.sp,
            lineHeight = (1.9 * taglineFontSize).sp
        )
    }
}

/**
 * Clickable course tile: a 16:9 cover area, then title, subtitle and a footer row. The caller
 * passes the modifier, which in CourseSection carries the equal row weight. The card adds the
 * hover lift, then the shadow before the clip so the shadow is drawn outside the rounded shape.
 */
@Composable
fun CourseCard(course: CourseListItem, nav: NavActions, modifier: Modifier) {
    Column(
        modifier = modifier
            .hoverLift()
            .shadow(
                10.dp,
                RoundedCornerShape(16.dp),
                ambientColor = Color(0x293C2D1E),
                spotColor = Color(0x293C2D1E)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp))
            .clickable { nav.openCourse(course) }
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f)
                .angledGradientBackground(
                    135.0f,
                    0.0f to Color(0xFFE9DCC6),
                    1.0f to Color(0xFFD6BF98)
                )
        ) {
            // A null result from resolveMediaUrl means there is no usable cover. The gradient then
            // stays visible behind a subject glyph instead of an image.
            val cover = ApiUrls.resolveMediaUrl(course.cover)
            if (cover != null) {
                AsyncImage(
                    model = cover,
                    contentDescription = course.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                // The fallback glyph is picked from the category, or from the title when the
                // category is blank.
                val category = course.category
                Text(
                    text = SubjectStyles.styleFor(if (category.isBlank()) course.title else category).glyph,
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFFBFAE8E),
                    fontSize = 40.sp,
                    fontFamily = titleFontFamily
                )
            }
            CourseCornerBadge(course, Modifier.align(Alignment.TopEnd))
        }
        Column(
            modifier = Modifier.padding(start = 13.dp, top = 12.dp, end = 13.dp, bottom = 14.dp)
        ) {
            // The fixed 40dp height reserves room for two title lines. Cards with one-line and
            // two-line titles then keep their subtitles and footers aligned across a row.
            Text(
                text = course.title,
                modifier = Modifier.height(40.dp),
                color = ColorPalette.ink,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = titleFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // Falls back from subtitle to category to a fixed "online course" label, so the line
            // is never empty. For example, a blank subtitle with category "经典" shows "经典".
            Text(
                text = course.subtitle.ifBlank { course.category.ifBlank { "在线课程" } },
                modifier = Modifier.padding(top = 6.dp),
                color = ColorPalette.textWeak,
                fontSize = 11.5.sp,
                fontFamily = bodyFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            CourseFooterRow(course, Modifier.padding(top = 10.dp))
        }
    }
}

/**
 * Row shown in place of live content when there are no live rows and the user is not logged in.
 * The whole row is one click target that calls onLogin; the "去登录" pill is only decoration and has
 * no handler of its own.
 */
@Composable
fun LoginPrompt(onLogin: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(15.dp))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(15.dp))
            .clickable { onLogin() }
            .padding(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "直播课需登录后观看",
            modifier = Modifier.weight(1.0f),
            color = ColorPalette.inkSoft,
            fontSize = 13.sp,
            fontFamily = bodyFontFamily
        )
        Text(
            text = "去登录",
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(ColorPalette.primary)
                .padding(horizontal = 14.dp, vertical = 6.dp),
            color = Color.White,
            fontSize = 12.sp,
            fontFamily = bodyFontFamily
        )
    }
}

/**
 * Red gradient header: a huge faint character in the corner, the top controls, and a fixed quote.
 * In landscape it shows logo, search and bell in one row. In portrait it stacks the brand header
 * and a full-width search bar, with no bell, so unreadCount is only used in landscape.
 */
@Composable
fun HeroBanner(nav: NavActions, unreadCount: Int, isLandscape: Boolean) {
    // clipToBounds stops the oversized corner character, which is pushed past the top-end edge by
    // its offset, from drawing outside the banner.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clipToBounds()
            .angledGradientBackground(
                150.0f,
                0.0f to Color(0xFF8F2C22),
                0.62f to ColorPalette.primary,
                1.0f to Color(0xFFA83228)
            )
    ) {
        // Decorative glyph only, at 7% white. Landscape uses a larger size and a wider offset to
        // match the wider banner.
        Text(
            text = "观",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(if (isLandscape) 40.dp else 20.dp, if (isLandscape) (-30).dp else (-20).dp),
            color = Color.White.copy(alpha = 0.07f),
            fontSize = if (isLandscape) 280.sp else 230.sp,
            fontFamily = displayFontFamily,
            lineHeight = if (isLandscape) 280.sp else 230.sp
        )
        // The horizontal padding (32dp landscape, 28dp portrait) matches ShortcutSection's
        // padding, so the banner content and the tray share the same edges.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = if (isLandscape) 32.dp else 28.dp)
                .padding(bottom = 42.dp)
        ) {
            if (isLandscape) {
                LandscapeTopBar(nav, unreadCount)
            } else {
                BrandHeader()
                // Passing null as the width makes the search bar fill the column's width.
                SearchBar(nav, null, Modifier.padding(top = 20.dp))
            }
            Text(
                text = "今日一句 · 《易经·乾》",
                modifier = Modifier.padding(top = if (isLandscape) 20.dp else 16.dp),
                color = Color.White.copy(alpha = 0.62f),
                fontSize = 10.5.sp,
                fontFamily = bodyFontFamily,
                letterSpacing = 2.2.sp
            )
            Text(
                text = "天行健，君子以自强不息",
                modifier = Modifier.padding(top = 5.dp),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = if (isLandscape) 14.5.sp else 14.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily
            )
        }
    }
}

/**
 * Measures the banner and the shortcut section together through HeroOverlapMeasurePolicy. The
 * policy receives the two children as measurables in content order, so the banner must stay first
 * and the tray second.
 */
@Composable
fun HomeHeroSection(nav: NavActions, unreadCount: Int, isLandscape: Boolean) {
    // Remembers the policy object so the Layout is given the same instance on every recomposition.
    val measurePolicy = remember { HomeMeasurePolicy }
    Layout(
        content = {
            HeroBanner(nav, unreadCount, isLandscape)
            ShortcutSection(nav, isLandscape)
        },
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = measurePolicy
    )
}

/**
 * Gold pill that calls onSubscribe(live) on every click, whatever label it shows; the caller
 * decides what the click means.
 */
@Composable
fun LiveActionButton(
    live: HomeLive,
    subscribedMap: Map<Int, Boolean>,
    onSubscribe: (HomeLive) -> Unit,
    modifier: Modifier = Modifier
) {
    // The label is chosen in priority order. A live broadcast shows "进入直播间". Otherwise, when
    // liveId > 0, it shows "已预约" only if the map holds true for that id, and "预约" when the key is
    // missing or false. Any other case shows "查看". For example, liveId 12 with {12=true} gives
    // "已预约", and liveId 0 gives "查看".
    val label = if (live.isLiving) {
        "进入直播间"
    } else if (live.liveId > 0) {
        if (subscribedMap[live.liveId] == true) "已预约" else "预约"
    } else {
        "查看"
    }
    // A live entry stretches to full width with no side padding. Other states wrap the label with
    // 22dp of side padding.
    Box(
        modifier = modifier
            .then(if (live.isLiving) Modifier.fillMaxWidth() else Modifier)
            .height(40.dp)
            .clip(RoundedCornerShape(20.dp))
            .angledGradientBackground(
                135.0f,
                0.0f to Color(0xFFF2D79A),
                1.0f to Color(0xFFDBB463)
            )
            .clickable { onSubscribe(live) }
            .padding(horizontal = if (live.isLiving) 0.dp else 22.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = Color(0xFF4A3410),
            fontSize = 13.5.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = bodyFontFamily
        )
    }
}

/**
 * Rounded live cover image over a dark gradient. A null width means full width at the given
 * height, as in the featured card; a non-null width gives a fixed box, as in LiveCard's 140×88.
 */
@Composable
fun LiveCover(live: HomeLive, height: Dp, width: Dp?, modifier: Modifier = Modifier) {
    // The glyph lookup is keyed on the subject, so it reruns only when the subject changes.
    val glyph = remember(live.subject) { SubjectStyles.styleFor(live.subject).glyph }
    Box(
        modifier = modifier
            .then(
                if (width != null) Modifier.size(width, height)
                else Modifier.fillMaxWidth().height(height)
            )
            .clip(RoundedCornerShape(12.dp))
            .angledGradientBackground(
                148.0f,
                0.0f to Color(0xFF5A4534),
                1.0f to Color(0xFF2E2218)
            )
    ) {
        val cover = ApiUrls.resolveMediaUrl(live.cover)
        if (cover != null) {
            AsyncImage(
                model = cover,
                contentDescription = live.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        } else {
            // When there is no cover URL, the subject glyph is shown, larger (54sp) in the
            // full-width variant and 38sp in the fixed-size one.
            Text(
                text = glyph,
                modifier = Modifier.align(Alignment.Center),
                color = Color(0xFFE2C489).copy(alpha = 0.3f),
                fontSize = (if (width == null) 54 else 38).sp,
                fontFamily = displayFontFamily
            )
        }
    }
}

/**
 * Landscape body: weighted course sections on the left and a fixed 328dp live sidebar on the
 * right.
 */
@Composable
fun SectionList(
    nav: NavActions,
    metrics: LayoutMetrics,
    sections: List<HomeSection>,
    liveRows: List<HomeLive>,
    subscribedMap: Map<Int, Boolean>,
    isLoggedIn: Boolean,
    onSubscribe: (HomeLive) -> Unit,
    onLoginPrompt: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(top = 26.dp, bottom = 26.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(modifier = Modifier.weight(1.0f)) {
            // Every section is passed through. CourseSection itself skips those with an empty
            // list.
            sections.forEachIndexed { index, section ->
                CourseSection(section, index == 0, metrics, nav)
            }
        }
        Column(
            modifier = Modifier.width(328.dp),
            verticalArrangement = Arrangement.spacedBy(18.dp)
        ) {
            // The sidebar uses at most three live rows: the first becomes the featured card, and
            // the next two go into a list. With five rows, the fourth and fifth are not shown.
            val first = liveRows.firstOrNull()
            if (first != null) {
                FeaturedLiveCard(first, subscribedMap, onSubscribe)
                val rest = liveRows.drop(1).take(2)
                if (rest.isNotEmpty()) {
                    LiveRowList(rest, subscribedMap, onSubscribe)
                }
            } else if (!isLoggedIn) {
                LoginPrompt(onLoginPrompt)
            }
        }
    }
}

/**
 * Landscape banner top row. The weighted Spacer pushes the 420dp search bar and the bell to the
 * trailing edge, leaving the logo at the start.
 */
@Composable
fun LandscapeTopBar(nav: NavActions, unreadCount: Int) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp),
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        BrandLogo(62.dp, 16.dp, 11.dp, 46.dp, 38.dp, 10.5, 3.0, 18.dp)
        Spacer(modifier = Modifier.weight(1.0f))
        SearchBar(nav, 420.dp)
        NotificationBell(nav, unreadCount)
    }
}

/**
 * Large live card at the top of the landscape sidebar. A tap on the card body goes to openLive.
 * The action button inside has its own clickable, so its taps go to onSubscribe instead.
 */
@Composable
fun FeaturedLiveCard(live: HomeLive, subscribedMap: Map<Int, Boolean>, onSubscribe: (HomeLive) -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                14.dp,
                RoundedCornerShape(16.dp),
                ambientColor = Color(0x598F2C22),
                spotColor = Color(0x598F2C22)
            )
            .clip(RoundedCornerShape(16.dp))
            .angledGradientBackground(
                150.0f,
                0.0f to Color(0xFFB84228),
                0.78f to ColorPalette.primaryDeep
            )
            .clickable { openLive(live) }
            .padding(16.dp)
    ) {
        Text(
            text = "播",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(24.dp, (-20).dp),
            color = Color.White.copy(alpha = 0.08f),
            fontSize = 130.sp,
            fontFamily = displayFontFamily
        )
        Column(modifier = Modifier.fillMaxWidth()) {
            LiveStatusBadge(live)
            LiveCover(live, 132.dp, null, Modifier.padding(top = 12.dp))
            Text(
                text = live.title,
                modifier = Modifier.padding(top = 12.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // A blank lecturer yields a single space. The line keeps its height, but the status
            // text is then not shown even for a live broadcast. Otherwise status is picked as
            // live, then unknown time (startTime ≤ 0), then formatted time: for example, lecturer
            // "张" with startTime 0 gives "张 · 时间待定".
            val meta = if (live.lecturer.isBlank()) {
                " "
            } else {
                live.lecturer + " · " + if (live.isLiving) {
                    "正在直播"
                } else if (live.startTime <= 0L) {
                    "时间待定"
                } else {
                    formatStartTime(live.startTime) + " 开播"
                }
            }
            Text(
                text = meta,
                modifier = Modifier.padding(top = 6.dp),
                color = Color(0xFFFFF0E1).copy(alpha = 0.72f),
                fontSize = 11.5.sp,
                fontFamily = bodyFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            LiveActionButton(live, subscribedMap, onSubscribe, Modifier.padding(top = 14.dp))
        }
    }
}

/**
 * Horizontal live card used by the portrait body for the first live row only. It has a fixed-size
 * cover, the badge, title and meta in a weighted column, and the action button on the right. Its
 * meta text is built the same way as in FeaturedLiveCard.
 */
@Composable
fun LiveCard(
    live: HomeLive,
    subscribedMap: Map<Int, Boolean>,
    onSubscribe: (HomeLive) -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .angledGradientBackground(
                150.0f,
                0.0f to Color(0xFFB84228),
                0.78f to ColorPalette.primaryDeep
            )
            .clickable { openLive(live) }
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        LiveCover(live, 88.dp, 140.dp)
        Column(modifier = Modifier.weight(1.0f)) {
            LiveStatusBadge(live)
            Text(
                text = live.title,
                modifier = Modifier.padding(top = 8.dp),
                color = Color.White,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = titleFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            val meta = if (live.lecturer.isBlank()) {
                " "
            } else {
                live.lecturer + " · " + if (live.isLiving) {
                    "正在直播"
                } else if (live.startTime <= 0L) {
                    "时间待定"
                } else {
                    formatStartTime(live.startTime) + " 开播"
                }
            }
            Text(
                text = meta,
                modifier = Modifier.padding(top = 5.dp),
                color = Color(0xFFFFF0E1).copy(alpha = 0.72f),
                fontSize = 11.5.sp,
                fontFamily = bodyFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        LiveActionButton(live, subscribedMap, onSubscribe)
    }
}

/**
 * Two states only. A live broadcast gets a white dot and "直播中"; anything else shows "即将开播",
 * whatever its start time.
 */
@Composable
fun LiveStatusBadge(live: HomeLive) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (live.isLiving) {
            Box(
                modifier = Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(Color.White)
            )
        }
        Text(
            text = if (live.isLiving) "直播中" else "即将开播",
            color = Color.White,
            fontSize = 10.5.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = bodyFontFamily
        )
    }
}

/**
 * Portrait body: course sections stacked vertically, then a single LiveCard for the first live
 * row. Further live rows are not shown here. With no rows, only logged-out users get the login
 * prompt.
 */
@Composable
fun SectionColumn(
    nav: NavActions,
    metrics: LayoutMetrics,
    sections: List<HomeSection>,
    liveRows: List<HomeLive>,
    subscribedMap: Map<Int, Boolean>,
    isLoggedIn: Boolean,
    onSubscribe: (HomeLive) -> Unit,
    onLoginPrompt: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 28.dp)
            .padding(top = 14.dp, bottom = 24.dp)
    ) {
        sections.forEachIndexed { index, section ->
            CourseSection(section, index == 0, metrics, nav)
        }
        val first = liveRows.firstOrNull()
        if (first != null) {
            LiveCard(
                first,
                subscribedMap,
                onSubscribe,
                Modifier.padding(top = 20.dp)
            )
        } else if (!isLoggedIn) {
            LoginPrompt(onLoginPrompt, Modifier.padding(top = 20.dp))
        }
    }
}

/**
 * Portrait brand line, using the smaller BrandLogo size set.
 */
@Composable
fun BrandHeader() {
    Row(
        modifier = Modifier.padding(top = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Bottom
    ) {
        BrandLogo(56.dp, 15.dp, 10.dp, 42.dp, 34.dp, 10.0, 2.8, 14.dp)
    }
}

/**
 * Looks like a search field but only opens the search screen when tapped; it holds no text input.
 * The caller's modifier is applied first, then either the fixed width or full width.
 */
@Composable
fun SearchBar(nav: NavActions, width: Dp?, modifier: Modifier = Modifier) {
    Row(
        modifier = (if (width != null) modifier.width(width) else modifier.fillMaxWidth())
            .height(44.dp)
            .clip(RoundedCornerShape(22.dp))
            .background(Color.White.copy(alpha = 0.16f))
            .border(1.dp, Color(0xFFFFF4E6).copy(alpha = 0.3f), RoundedCornerShape(22.dp))
            .clickable { nav.openSearch() }
            .padding(horizontal = 18.dp),
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "搜索",
            modifier = Modifier.size(18.dp),
            tint = Color.White.copy(alpha = 0.8f)
        )
        Text(
            text = "搜索课程、老师、好物",
            color = Color.White.copy(alpha = 0.72f),
            fontSize = 13.5.sp,
            fontFamily = bodyFontFamily
        )
    }
}

/**
 * One titled course section followed by a grid of cards. A section with an empty list renders
 * nothing at all, header included.
 */
@Composable
fun CourseSection(section: HomeSection, first: Boolean, metrics: LayoutMetrics, nav: NavActions) {
    if (section.list.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 26.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(7.dp)
                .rotate(45.0f)
                .background(ColorPalette.primary)
        )
        Text(
            text = section.title,
            color = ColorPalette.ink,
            fontSize = 19.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFontFamily
        )
        Spacer(modifier = Modifier.weight(1.0f))
        // The "mingshi" section gets a different link label, but both labels call openAllCourses.
        Text(
            text = if (section.key == "mingshi") "全部课程 ›" else "更多 ›",
            modifier = Modifier.clickable { nav.openAllCourses() },
            color = ColorPalette.textSecondary,
            fontSize = 13.sp,
            fontFamily = bodyFontFamily
        )
    }
    // The "mingshi" section is capped to a single row of courseColumns cards, while other sections
    // show every course. With 3 columns and 7 courses, mingshi shows 3 and the others show all 7.
    val items = if (section.key == "mingshi") {
        section.list.take(metrics.courseColumns)
    } else {
        section.list
    }
    Column(
        modifier = Modifier.padding(top = 16.dp),
        verticalArrangement = Arrangement.spacedBy(18.dp)
    ) {
        // Splits the courses into rows of courseColumns. With 3 columns and 7 courses the rows
        // hold 3, 3 and 1. chunked rejects a size below 1, so courseColumns must be positive.
        for (rowItems in items.chunked(metrics.courseColumns)) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(18.dp)
            ) {
                for (course in rowItems) {
                    CourseCard(course, nav, Modifier.weight(1.0f))
                }
                // Keeps the last row's cards at the same width as full rows.
                repeat(metrics.courseColumns - rowItems.size) {
                    Spacer(modifier = Modifier.weight(1.0f))
                }
            }
        }
    }
}

/**
 * Wraps the shortcut tray with the same side padding as the banner content: 32dp in landscape,
 * 28dp otherwise.
 */
@Composable
fun ShortcutSection(nav: NavActions, isLandscape: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (!isLandscape) 28.dp else 32.dp)
    ) {
        ShortcutRow(nav)
    }
}

/**
 * Card-style tray of four fixed shortcuts, each weighted equally. drawBehind comes after the
 * padding in the modifier chain, so the divider math sees only the inner area where the weighted
 * items sit.
 */
@Composable
fun ShortcutRow(nav: NavActions) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                10.dp,
                RoundedCornerShape(16.dp),
                ambientColor = Color(0x383C2D1E),
                spotColor = Color(0x383C2D1E)
            )
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp))
            .padding(start = 4.dp, top = 18.dp, end = 4.dp, bottom = 16.dp)
            .drawBehind { drawTrayDividers(this) }
    ) {
        ShortcutItem("免费", R.drawable.ic_kk_free) { nav.openFreeCourses() }
        ShortcutItem("课程", R.drawable.ic_kk_course) { nav.openCourses() }
        ShortcutItem("好物", R.drawable.ic_kk_mall) { nav.openMall() }
        ShortcutItem("阅读", R.drawable.ic_kk_read) { nav.openReading() }
    }
}

/**
 * One tray entry, which needs RowScope for its equal weight. The ripple is turned off (indication
 * = null), and the press state read from its own interaction source repaints the background with
 * PadTrayPressed instead.
 */
@Composable
fun RowScope.ShortcutItem(label: String, iconRes: Int, onClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    Box(modifier = Modifier.weight(1.0f)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
                .background(if (pressed) PadTrayPressed else Color.Transparent)
                .hoverCursor()
                .padding(vertical = 6.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = label,
                modifier = Modifier.size(30.dp),
                tint = ColorPalette.primary
            )
            Text(
                text = label,
                color = ColorPalette.inkLight,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = bodyFontFamily
            )
        }
    }
}

/**
 * Landscape "this week's lives" list under the featured card. A 1dp divider is drawn before every
 * row except the first, so n rows get n − 1 dividers.
 */
@Composable
fun LiveRowList(liveRows: List<HomeLive>, subscribedMap: Map<Int, Boolean>, onSubscribe: (HomeLive) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(ColorPalette.surface)
            .border(1.dp, ColorPalette.border, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = "本周直播",
            color = ColorPalette.ink,
            fontSize = 15.5.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = titleFontFamily
        )
        liveRows.forEachIndexed { index, live ->
            if (index > 0) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color(0xFFF1E9DB))
                )
            }
            LiveRow(live, subscribedMap, onSubscribe)
        }
    }
}

/**
 * Compact live row: start time, title with an optional lecturer line, and a subscribe control. A
 * tap on the row goes to openLive. A tap on the pill, which exists only when liveId > 0, goes to
 * onSubscribe.
 */
@Composable
fun LiveRow(live: HomeLive, subscribedMap: Map<Int, Boolean>, onSubscribe: (HomeLive) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { openLive(live) },
        horizontalArrangement = Arrangement.spacedBy(11.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The start-time text comes from formatStartTime: "待定" for a missing time, the clock time
        // for today, otherwise the weekday name.
        Text(
            text = formatStartTime(live.startTime),
            modifier = Modifier.widthIn(min = 30.dp),
            color = ColorPalette.ink,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold,
            fontFamily = titleFontFamily
        )
        Box(
            modifier = Modifier
                .width(1.dp)
                .height(26.dp)
                .background(Color(0xFFEDE6D7))
        )
        Column(
            modifier = Modifier.weight(1.0f),
            verticalArrangement = Arrangement.spacedBy(3.dp)
        ) {
            Text(
                text = live.title,
                color = ColorPalette.inkLight,
                fontSize = 12.5.sp,
                fontFamily = bodyFontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // The lecturer line is shown only for a non-blank lecturer. A null lecturerTitle adds
            // no suffix.
            if (!live.lecturer.isBlank()) {
                val lecturerTitle = live.lecturerTitle
                Text(
                    text = live.lecturer + (lecturerTitle?.let { " · $it" } ?: ""),
                    color = ColorPalette.textWeak,
                    fontSize = 10.5.sp,
                    fontFamily = bodyFontFamily,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // Rows with a positive liveId get an outlined pill whose colours and text follow the
        // subscription map. Other rows get plain "提醒我" text with no click handler.
        if (live.liveId > 0) {
            val subscribed = subscribedMap[live.liveId] == true
            Text(
                text = if (subscribed) "已预约" else "预约",
                modifier = Modifier
                    .clip(RoundedCornerShape(13.dp))
                    .border(
                        1.dp,
                        if (subscribed) ColorPalette.border else ColorPalette.primary,
                        RoundedCornerShape(13.dp)
                    )
                    .clickable { onSubscribe(live) }
                    .padding(horizontal = 12.dp, vertical = 5.dp),
                color = if (subscribed) ColorPalette.textWeak else ColorPalette.primary,
                fontSize = 11.5.sp,
                fontFamily = bodyFontFamily
            )
        } else {
            Text(
                text = "提醒我",
                color = ColorPalette.textSecondary,
                fontSize = 11.5.sp,
                fontFamily = bodyFontFamily
            )
        }
    }
}

/**
 * Formats a start time given in seconds for display. Zero or negative means unknown and returns
 * "待定". Otherwise it picks the clock format when isToday says the time is today, and the weekday
 * name otherwise.
 */
fun formatStartTime(startTime: Long): String {
    if (startTime <= 0L) return "待定"
    val format: DateFormat = if (isToday(startTime)) {
        padWeeklyHmFmt
    } else {
        padWeeklyWeekFmt
    }
    // Multiplies by 1000 because Date takes milliseconds while startTime counts seconds; 90
    // seconds, for example, becomes Date(90000). The shared format uses the device's default time
    // zone.
    return format.format(Date(startTime * 1000L))
}
