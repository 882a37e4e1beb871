@file:JvmName("ClassroomScreensKt")
@file:JvmMultifileClass

/*
 * Renders the offline-class screens: a list of the user's classes and a per-class detail view with
 * tabs for announcements, courses, homework and ranking, plus the card composables each list uses.
 * ClassListScreen loads the class list once through ClassRepo and routes taps on unexpired cards
 * to nav.openClassroom. ClassroomDetail picks a split or single-pane body from LocalLayoutMode;
 * the single-pane body fetches four data sets one after another, keyed by classroomId, and derives
 * the header stats from them. Timestamps from the data layer are in seconds and are multiplied by
 * 1000 before being formatted with the shared mdFmt formatter.
 */
package com.gartevio.guoxue.ui.classroom

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import coil.compose.AsyncImage
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ClassAnnouncement
import com.gartevio.guoxue.data.ClassHomework
import com.gartevio.guoxue.data.ClassRankData
import com.gartevio.guoxue.data.ClassRankRow
import com.gartevio.guoxue.data.ClassRepo
import com.gartevio.guoxue.data.ClassSchedule
import com.gartevio.guoxue.data.ClassScheduleCourse
import com.gartevio.guoxue.data.ClassScheduleLive
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.mine
import com.gartevio.guoxue.net.ApiUrls
import com.gartevio.guoxue.shop.ShopApiCaller
import com.gartevio.guoxue.shop.shareClassroom
import com.gartevio.guoxue.ui.common.angledGradient
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.nav.LocalLayoutMode
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.SubjectStyles
import com.gartevio.guoxue.ui.theme.gxDimens
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import util.DateText

const val NONE = 0

/**
 * Shared month-day hour:minute formatter used by every card in this file that shows a time;
 * callers pass epoch milliseconds built from second-based fields.
 */
private val mdFmt = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)

/**
 * Announcement card: title, optional body, then the creation time. The body block and its spacer
 * appear only when content has non-whitespace text, and the time line renders an empty string when
 * createdTime is zero or negative, so the 9 dp gap above it is still reserved.
 */
@Composable
fun AnnouncementItem(item: ClassAnnouncement) {
    val s = gxDimens()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(s.dp(14)))
            .padding(s.dp(14))
    ) {
        Text(
            item.title,
            color = ColorPalette.textPrimary,
            fontSize = s.sp(14.5),
            fontWeight = FontWeight.Medium,
            fontFamily = AppTypography.bodyFont
        )
        if (item.content.isNotBlank()) {
            Spacer(Modifier.height(s.dp(8)))
            Text(
                item.content,
                color = ColorPalette.textBody,
                fontSize = s.sp(12.5),
                lineHeight = s.sp(21)
            )
        }
        Spacer(Modifier.height(s.dp(9)))
        Text(
            if (item.createdTime > 0) mdFmt.format(Date(item.createdTime * 1000)) else "",
            color = ColorPalette.textHint,
            fontSize = s.sp(10.5)
        )
    }
}

/**
 * Class list card whose colours, status badge and validity line all switch on isExpired == 1. The
 * subject glyph comes from SubjectStyles keyed on the title and is remembered per title, so it is
 * recomputed only when the title changes.
 */
@Composable
fun ClassCard(item: ClassroomItem, onClick: () -> Unit) {
    val s = gxDimens()
    val expired = item.isExpired == 1
    // Keyed on title so a recycled card showing a different class picks up the matching glyph.
    val style = remember(item.title) { SubjectStyles.of(item.title) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(16)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(s.dp(16)))
            .clickable(onClick = onClick)
            .padding(s.dp(13)),
        horizontalArrangement = Arrangement.spacedBy(s.dp(12))
    ) {
        Box(
            modifier = Modifier
                .size(width = s.dp(62), height = s.dp(86))
                .clip(RoundedCornerShape(s.dp(10)))
                .angledGradient(
                    135f,
                    0f to Color(if (expired) 0xFFDBD5C9 else 0xFF7D241C),
                    1f to Color(if (expired) 0xFFC6BFAF else 0xFFA8332A)
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                style.glyph,
                color = Color(if (expired) 0x66FFFFFF else 0x66F2C879),
                fontSize = s.sp(32),
                fontFamily = AppTypography.brushFont
            )
        }
        // weight(1f) lets the text column take all width left after the fixed 62 dp cover and the
        // 12 dp gap.
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    item.title,
                    modifier = Modifier.weight(1f),
                    color = if (expired) ColorPalette.textSecondary else ColorPalette.textPrimary,
                    fontSize = s.sp(14.5),
                    fontWeight = FontWeight.Medium,
                    fontFamily = AppTypography.bodyFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.width(s.dp(6)))
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(s.dp(7)))
                        .background(Color(if (expired) 0xFFF0EADD else 0xFFFDF1EF))
                        .padding(horizontal = s.dp(7), vertical = s.dp(2))
                ) {
                    Text(
                        if (expired) "已过期" else "在读",
                        color = if (expired) ColorPalette.textHint else ColorPalette.primary,
                        fontSize = s.sp(10)
                    )
                }
            }
            Spacer(Modifier.height(s.dp(6)))
            Text(
                "${item.courseNum} 门课程 · ${item.studentNum} 名同学",
                color = ColorPalette.textSecondary,
                fontSize = s.sp(11)
            )
            Spacer(Modifier.height(s.dp(6)))
            // Branch order matters: a deadline of 0 or less always reads as long-term valid, even
            // if isExpired is 1; only a positive deadline can show the expired or remaining-days
            // text.
            val validity = when {
                item.deadline <= 0 -> "长期有效"
                expired -> "已于 ${DateText.format(item.deadline)} 到期"
                else -> {
                    // deadline is in seconds; remaining whole days, never negative
                    val daysLeft = ((item.deadline * 1000 - System.currentTimeMillis()) / 86400000L).coerceAtLeast(0L)
                    "有效期至 ${DateText.format(item.deadline)} · 剩 $daysLeft 天"
                }
            }
            Text(
                validity,
                color = if (expired) ColorPalette.textHint else Color(0xFF8A5A2E),
                fontSize = s.sp(10.5)
            )
        }
    }
}

/**
 * Despite its name, this draws a bordered placeholder card with centred grey text and 30 dp
 * vertical padding. The detail tabs use it for their empty states.
 */
@Composable
fun SectionTitle(text: String) {
    val s = gxDimens()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(s.dp(14)))
            .padding(vertical = s.dp(30)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text, color = ColorPalette.textSecondary, fontSize = s.sp(13))
    }
}

/**
 * Full-screen list of the user's offline classes. The header always shows; below it exactly one of
 * four states renders, checked in this order: loading spinner, error message, empty hint, or the
 * card list. The data is fetched once per entry into composition.
 */
@Composable
fun ClassListScreen(nav: NavActions) {
    val s = gxDimens()
    val context = LocalContext.current
    // items starts empty and loading starts true, so the spinner, not the empty hint, shows until
    // the first fetch completes.
    var items by remember { mutableStateOf<List<ClassroomItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var errorMsg by remember { mutableStateOf<String?>(null) }
    val view = LocalView.current
    // Keyed on Unit, so the status bar style is captured once on entry and put back only when the
    // screen leaves composition.
    DisposableEffect(Unit) {
        // Light status bar icons over the red header, restored on leave
        val window = (view.context as? Activity)?.window
        val controller = window?.let { WindowCompat.getInsetsController(it, view) }
        // wasLight is null when there is no controller, and onDispose then skips the restore.
        val wasLight = controller?.isAppearanceLightStatusBars
        controller?.isAppearanceLightStatusBars = false
        onDispose {
            if (wasLight != null) controller?.isAppearanceLightStatusBars = wasLight
        }
    }

    // Runs once per entry into composition. A successful result with null data becomes an empty
    // list and so shows the empty hint; a failure with a blank message falls back to a generic
    // load-failed text.
    LaunchedEffect(Unit) {
        val r = ClassRepo.safeCall { mine() }
        if (r.isSuccess) {
            items = r.data ?: emptyList()
        } else {
            errorMsg = r.msg.ifBlank { "加载失败" }
        }
        // Cleared after both the success and failure paths, so the spinner never stays once the
        // request has returned.
        loading = false
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.pageBg)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .angledGradient(
                    135f,
                    0f to Color(0xFF7D241C),
                    0.72f to Color(0xFFA8332A),
                    1f to Color(0xFFA8332A)
                )
        ) {
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = s.dp(18), end = s.dp(18), bottom = s.dp(14))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(s.dp(36)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Plain text glyph used as the back button; its horizontal padding sits inside
                    // clickable, so the touch target grows with it.
                    Text(
                        "‹",
                        modifier = Modifier
                            .clickable { nav.back() }
                            .padding(horizontal = s.dp(4)),
                        color = Color.White,
                        fontSize = s.sp(24)
                    )
                    Text(
                        "线下课程",
                        color = Color.White,
                        fontSize = s.sp(18),
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppTypography.bodyFont
                    )
                    // Pushes the join button to the far right of the header row.
                    Spacer(Modifier.weight(1f))
                    Text(
                        "加入班级",
                        modifier = Modifier
                            .clip(RoundedCornerShape(s.dp(14)))
                            .border(1.dp, Color(0x66E2C489), RoundedCornerShape(s.dp(14)))
                            .clickable {
                                Toast.makeText(context, "线下报名请联系客服", Toast.LENGTH_SHORT).show()
                            }
                            .padding(horizontal = s.dp(11), vertical = s.dp(5)),
                        color = Color.White.copy(alpha = 0.9f),
                        fontSize = s.sp(12)
                    )
                }
            }
        }
        when {
            loading -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
            // An error is checked before emptiness, so a failed load shows its message rather than
            // the no-classes hint.
            errorMsg != null -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(errorMsg!!, color = ColorPalette.textSecondary, fontSize = 13.sp)
            }
            items.isEmpty() -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text("还没有加入线下班级", color = ColorPalette.textSecondary, fontSize = 13.sp)
                    Spacer(Modifier.height(6.dp))
                    Text("线下报名请联系客服", color = ColorPalette.textHint, fontSize = 11.sp)
                }
            }
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = s.dp(18),
                    top = s.dp(14),
                    end = s.dp(18),
                    bottom = s.dp(22)
                ),
                verticalArrangement = Arrangement.spacedBy(s.dp(12))
            ) {
                // Inside LazyListScope the state variable named items would shadow the items
                // extension, so the list is read into a local and the extension is called on this.
                val list = items
                this.items(list) { c ->
                    ClassCard(c) {
                        // Expired classes cannot be opened: tapping one only shows a toast, and
                        // only an unexpired card navigates with its id and title.
                        if (c.isExpired == 1) {
                            Toast.makeText(context, "已过期", Toast.LENGTH_SHORT).show()
                        } else {
                            nav.openClassroom(c.id, c.title)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header stat cell showing a bold value over a small label. The tap handler is attached only when
 * onTap is non-null, so a cell with no handler gets no ripple and no click semantics.
 */
@Composable
fun StatItem(value: String, label: String, modifier: Modifier, onTap: (() -> Unit)?) {
    val s = gxDimens()
    val clickModifier = if (onTap != null) modifier.clickable { onTap() } else modifier
    Column(modifier = clickModifier, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            value,
            color = ColorPalette.highlight,
            fontSize = s.sp(17),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.bodyFont
        )
        Spacer(Modifier.height(s.dp(2)))
        Text(label, color = Color(0x9EF4EADA), fontSize = s.sp(10))
    }
}

/**
 * Single-pane class detail. All per-class state is remembered with classroomId as the key, so
 * switching classes starts from fresh defaults. Two effects run side by side: one loads
 * announcements, schedule, homework and ranking in sequence, and the other checks whether a
 * textbook offer exists. The header stats are derived from the loaded schedule, homework and
 * ranking on every recomposition.
 */
@Composable
fun ClassroomDetailBody(classroomId: Int, title: String, nav: NavActions) {
    val s = gxDimens()
    // Tab indices 0 to 3 map to announcements, courses, homework and ranking, matching the labels
    // list and the when block below.
    var tab by remember(classroomId) { mutableIntStateOf(0) }
    var announcements by remember(classroomId) { mutableStateOf<List<ClassAnnouncement>>(emptyList()) }
    var schedule by remember(classroomId) { mutableStateOf<ClassSchedule?>(null) }
    var homeworks by remember(classroomId) { mutableStateOf<List<ClassHomework>>(emptyList()) }
    var rank by remember(classroomId) { mutableStateOf<ClassRankData?>(null) }
    var loading by remember(classroomId) { mutableStateOf(true) }
    var textbookOn by remember(classroomId) { mutableStateOf(false) }
    val layoutMode = LocalLayoutMode.current
    val view = LocalView.current
    // In split layout the status bar appearance is not touched here; only the single-pane layout
    // forces light icons over the red header.
    if (layoutMode != LayoutMode.SPLIT) {
        // The condition around this effect is read from a CompositionLocal; if the layout mode
        // changes while shown, the effect leaves composition and onDispose restores the saved
        // appearance.
        DisposableEffect(Unit) {
            // Light status bar icons over the red header, restored on leave
            val window = (view.context as? Activity)?.window
            val controller = window?.let { WindowCompat.getInsetsController(it, view) }
            val wasLight = controller?.isAppearanceLightStatusBars
            controller?.isAppearanceLightStatusBars = false
            onDispose {
                if (wasLight != null) controller?.isAppearanceLightStatusBars = wasLight
            }
        }
    }

    // Resets every field before fetching so a reused composition never shows the previous class's
    // data. The four requests run one after another in this coroutine. A failed or null result
    // leaves that field at its empty default without stopping the others. The spinner clears only
    // after all four return.
    LaunchedEffect(classroomId) {
        tab = 0
        announcements = emptyList()
        schedule = null
        homeworks = emptyList()
        rank = null
        loading = true
        val annResult = ClassRepo.fetchAnnouncements(classroomId)
        if (annResult.isSuccess) annResult.data?.let { announcements = it }
        val schedResult = ClassRepo.fetchSchedule(classroomId)
        if (schedResult.isSuccess) schedResult.data?.let { schedule = it }
        val hwResult = ClassRepo.fetchHomeworks(classroomId)
        if (hwResult.isSuccess) hwResult.data?.let { homeworks = it }
        val rankResult = ClassRepo.fetchRank(classroomId)
        if (rankResult.isSuccess) rankResult.data?.let { rank = it }
        loading = false
    }
    // A separate coroutine with the same key, so the textbook check does not wait for the four
    // class requests. The banner turns on only for a successful result whose data is non-null with
    // enabled == 1.
    LaunchedEffect(classroomId) {
        val r = ShopApiCaller.fetchTextbookInfo(classroomId)
        val info = r.data
        textbookOn = r.isSuccess && info != null && info.enabled == 1
    }

    // Average progress over the courses that report one
    val progress = schedule?.courses
        ?.mapNotNull { it.progress?.percent }
        ?.takeIf { it.isNotEmpty() }
        ?.average()
        ?.toInt() ?: 0
    // Only not_started and doing count as pending; reviewing and finished homework are excluded.
    val pending = homeworks.count { it.status == "not_started" || it.status == "doing" }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.pageBg)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .angledGradient(150f, 0f to Color(0xFF7D241C), 1f to Color(0xFFA8332A))
        ) {
            // Decorative ring in the top-right corner, shifted 30 dp to the right of its slot,
            // with the class's subject glyph at 8% white alpha.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = s.dp(10))
                    .offset(x = s.dp(30))
                    .size(s.dp(130))
                    .border(1.dp, Color(0x33E2C489), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Keyed on title so the glyph lookup runs only when the title changes.
                val glyph = remember(title) { SubjectStyles.of(title).glyph }
                Text(
                    glyph,
                    color = Color.White.copy(alpha = 0.08f),
                    fontSize = s.sp(84),
                    fontFamily = AppTypography.brushFont
                )
            }
            Column(
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(start = s.dp(18), end = s.dp(18), bottom = s.dp(14))
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(s.dp(34)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        "‹",
                        modifier = Modifier
                            .clickable { nav.back() }
                            .padding(horizontal = s.dp(4)),
                        color = Color.White,
                        fontSize = s.sp(24)
                    )
                    Spacer(Modifier.weight(1f))
                    Box(
                        modifier = Modifier
                            .size(s.dp(34))
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.18f))
                            .clickable { shareClassroom(classroomId, title) },
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            painterResource(R.drawable.ic_share),
                            contentDescription = "分享",
                            modifier = Modifier.size(s.dp(20)),
                            tint = Color.White
                        )
                    }
                }
                Text(
                    title,
                    color = Color.White,
                    fontSize = s.sp(18),
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.bodyFont,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(Modifier.height(s.dp(6)))
                Text(
                    "${rank?.total ?: 0} 名同学",
                    color = Color(0xB3F4EADA),
                    fontSize = s.sp(11.5)
                )
                Spacer(Modifier.height(s.dp(12)))
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(s.dp(12)))
                        .background(Color(0x1AFFFDF8))
                        .border(1.dp, Color(0x4DE2C489), RoundedCornerShape(s.dp(12)))
                        .padding(vertical = s.dp(10))
                ) {
                    // Each stat is also a shortcut: progress jumps to the courses tab (1), ranking
                    // to tab 3 and pending homework to tab 2.
                    StatItem("$progress%", "我的进度", Modifier.weight(1f)) { tab = 1 }
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(s.dp(26))
                            .background(Color(0x33E2C489))
                            .align(Alignment.CenterVertically)
                    )
                    // A myRank of 0 or less, or a missing rank, shows a dash; the non-null
                    // assertion runs only after myRank has read greater than 0.
                    val rankText = if ((rank?.myRank ?: 0) > 0) rank!!.myRank.toString() else "-"
                    StatItem(rankText, "班内排名", Modifier.weight(1f)) { tab = 3 }
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .height(s.dp(26))
                            .background(Color(0x33E2C489))
                            .align(Alignment.CenterVertically)
                    )
                    StatItem("$pending", "待交作业", Modifier.weight(1f)) { tab = 2 }
                }
            }
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ColorPalette.cardBg)
        ) {
            Row(
                modifier = Modifier.padding(horizontal = s.dp(18), vertical = s.dp(11)),
                horizontalArrangement = Arrangement.spacedBy(s.dp(22))
            ) {
                // The list index doubles as the tab value, so these labels must stay in the same
                // order as the branches of when (tab) below.
                listOf("公告", "课程", "作业", "排名").forEachIndexed { index, label ->
                    val selected = index == tab
                    Column(
                        modifier = Modifier
                            .width(IntrinsicSize.Max)
                            .clickable { tab = index }
                    ) {
                        Text(
                            label,
                            color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                            fontSize = s.sp(15),
                            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                            fontFamily = AppTypography.bodyFont
                        )
                        Spacer(Modifier.height(s.dp(5)))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(s.dp(2))
                                .background(if (selected) ColorPalette.primary else Color.Transparent)
                        )
                    }
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(ColorPalette.divider)
            )
        }
        // The banner sits between the tab bar and the content and opens the textbook screen for
        // this class id.
        if (textbookOn) {
            BookBanner { nav.openTextbook(classroomId) }
        }
        // One spinner covers all four tabs, since the flag clears only after every fetch in the
        // first effect has finished.
        if (loading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = ColorPalette.primary)
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    start = s.dp(18),
                    top = s.dp(13),
                    end = s.dp(18),
                    bottom = s.dp(22)
                ),
                verticalArrangement = Arrangement.spacedBy(s.dp(11))
            ) {
                when (tab) {
                    // Each tab shows a single placeholder card when its data is empty, whether the
                    // fetch returned nothing or failed.
                    0 -> if (announcements.isEmpty()) {
                        item { SectionTitle("暂无公告") }
                    } else {
                        items(announcements) { AnnouncementItem(it) }
                    }
                    1 -> {
                        // A null schedule is treated the same as one with no courses.
                        val courses = schedule?.courses.orEmpty()
                        if (courses.isEmpty()) {
                            item { SectionTitle("暂无课程") }
                        } else {
                            // The whole course object is handed to navigation, not just its id.
                            items(courses) { course -> CourseItem(course) { nav.openCourse(course) } }
                        }
                    }
                    2 -> if (homeworks.isEmpty()) {
                        item { SectionTitle("暂无作业") }
                    } else {
                        items(homeworks) { hw -> HomeworkItem(hw) { nav.openHomework(hw) } }
                    }
                    else -> {
                        val rows = rank?.rows.orEmpty()
                        if (rows.isEmpty()) {
                            item { SectionTitle("暂无排名") }
                        } else {
                            items(rows) { StudyRecordItem(it) }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Entry point for the class detail route: split layout goes to ClassroomDetailSplit and every
 * other mode to the single-pane body.
 */
@Composable
fun ClassroomDetail(classroomId: Int, title: String, nav: NavActions) {
    if (LocalLayoutMode.current == LayoutMode.SPLIT) {
        ClassroomDetailSplit(classroomId, title, nav)
    } else {
        ClassroomDetailBody(classroomId, title, nav)
    }
}

/**
 * Split-layout class detail: the detail pane beside the list takes the single-pane body, which
 * leaves the status bar alone in split layout.
 */
@Composable
fun ClassroomDetailSplit(classroomId: Int, title: String, nav: NavActions) {
    ClassroomDetailBody(classroomId, title, nav)
}

/**
 * Homework card whose badge text and colours come from status and pass; unknown statuses fall to
 * the not-submitted style.
 */
@Composable
fun HomeworkItem(h: ClassHomework, onClick: () -> Unit) {
    val s = gxDimens()
    // Order matters: a finished homework with pass == no shows the failed badge even if it has a
    // score, and only other finished homework reaches the reviewed branch. Example: status
    // finished, pass yes, score 85 gives a reviewed badge with 85 points.
    val (label, fg, bg) = when {
        h.status == "finished" && h.pass == "no" ->
            Triple("未通过", ColorPalette.primary, Color(0xFFFDF1EF))
        h.status == "finished" ->
            Triple(
                if (h.score.isNotBlank()) "已批阅 ${h.score} 分" else "已批阅",
                ColorPalette.success,
                Color(0xFFEEF6EF)
            )
        h.status == "reviewing" -> Triple("待批阅", ColorPalette.warning, Color(0xFFFDF3E4))
        h.status == "doing" -> Triple("进行中", ColorPalette.warning, Color(0xFFFDF3E4))
        else -> Triple("未提交", ColorPalette.textSecondary, Color(0xFFF0EADD))
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(s.dp(14)))
            .clickable(onClick = onClick)
            .padding(s.dp(13))
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                h.title,
                modifier = Modifier.weight(1f),
                color = ColorPalette.textPrimary,
                fontSize = s.sp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.width(s.dp(8)))
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(s.dp(7)))
                    .background(bg)
                    .padding(horizontal = s.dp(8), vertical = s.dp(3))
            ) {
                Text(label, color = fg, fontSize = s.sp(10.5))
            }
        }
        // The teacher's comment is shown only when it has non-whitespace text, and is cut to two
        // lines.
        if (h.comment.isNotBlank()) {
            Spacer(Modifier.height(s.dp(8)))
            Text(
                "评语:" + h.comment,
                color = ColorPalette.textBody,
                fontSize = s.sp(12),
                lineHeight = s.sp(19),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        // submitTime is in seconds; the whole submitted line, spacer included, is left out when it
        // is 0 or less.
        if (h.submitTime > 0L) {
            Spacer(Modifier.height(s.dp(6)))
            Text(
                "提交于 " + mdFmt.format(Date(h.submitTime * 1000)),
                color = ColorPalette.textHint,
                fontSize = s.sp(10.5)
            )
        }
    }
}

/**
 * Live-session row with a right-hand status label. The branches are checked in order, so a session
 * still living shows the live label even if hasReplay is 1. The replay label appears only for
 * statuses other than living, not_started and created.
 */
@Composable
fun LiveItem(r: ClassScheduleLive, onClick: () -> Unit) {
    val s = gxDimens()
    val (label, color) = when {
        r.status == "living" -> "直播中" to ColorPalette.primary
        r.status == "not_started" || r.status == "created" -> "未开始" to ColorPalette.warning
        r.hasReplay == 1 -> "看回放" to ColorPalette.success
        else -> "已结束" to ColorPalette.textHint
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(s.dp(14)))
            .clickable(onClick = onClick)
            .padding(s.dp(13)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                r.title,
                color = ColorPalette.textPrimary,
                fontSize = s.sp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(s.dp(5)))
            Text(
                if (r.startTime > 0L) mdFmt.format(Date(r.startTime * 1000)) else "",
                color = ColorPalette.textSecondary,
                fontSize = s.sp(11)
            )
        }
        Text(label, color = color, fontSize = s.sp(12))
    }
}

/**
 * One ranking row. The current user's row (isMe == 1) gets a warm background, a tinted border, a
 * bolder name and a suffix.
 */
@Composable
fun StudyRecordItem(rk: ClassRankRow) {
    val s = gxDimens()
    val isMe = rk.isMe == 1
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(12)))
            .background(if (isMe) Color(0xFFFDF3E4) else ColorPalette.cardBg)
            .border(
                1.dp,
                if (isMe) Color(0xFFE2C9A6) else ColorPalette.cardBorder,
                RoundedCornerShape(s.dp(12))
            )
            .padding(horizontal = s.dp(13), vertical = s.dp(10)),
        horizontalArrangement = Arrangement.spacedBy(s.dp(11)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            rk.rank.toString(),
            modifier = Modifier.width(s.dp(26)),
            color = when (rk.rank) {
                1 -> ColorPalette.primary
                2, 3 -> ColorPalette.warning
                else -> ColorPalette.textSecondary
            },
            fontSize = s.sp(15),
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.bodyFont
        )
        Box(
            modifier = Modifier
                .size(s.dp(30))
                .clip(CircleShape)
                .angledGradient(140f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFCDB692))
        ) {
            // When resolve returns null, no image is requested and the circle shows only its
            // gradient.
            val avatar = ApiUrls.resolve(rk.avatar)
            if (avatar != null) {
                AsyncImage(
                    model = avatar,
                    contentDescription = rk.nickname,
                    modifier = Modifier.fillMaxSize()
                )
            }
        }
        Text(
            if (isMe) rk.nickname + "(我)" else rk.nickname,
            modifier = Modifier.weight(1f),
            color = ColorPalette.textPrimary,
            fontSize = s.sp(13),
            fontWeight = if (isMe) FontWeight.SemiBold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            "学习 ${rk.seconds / 3600}h · 完成 ${rk.finished}",
            color = ColorPalette.textSecondary,
            fontSize = s.sp(11)
        )
    }
}

/**
 * Course card with a cover image or a glyph placeholder, and a progress bar drawn only when the
 * course reports progress.
 */
@Composable
fun CourseItem(c: ClassScheduleCourse, onClick: () -> Unit) {
    val s = gxDimens()
    val style = remember(c.title) { SubjectStyles.of(c.title) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(s.dp(14)))
            .clickable(onClick = onClick)
            .padding(s.dp(11)),
        horizontalArrangement = Arrangement.spacedBy(s.dp(12))
    ) {
        Box(
            modifier = Modifier
                .size(width = s.dp(60), height = s.dp(86))
                .clip(RoundedCornerShape(s.dp(10)))
        ) {
            // A null resolved cover switches to the gradient placeholder, drawn with the subject
            // glyph remembered from the title.
            val cover = ApiUrls.resolve(c.cover)
            if (cover != null) {
                AsyncImage(
                    model = cover,
                    contentDescription = c.title,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .angledGradient(135f, 0f to Color(0xFFEFE4D0), 1f to Color(0xFFD8C39C)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        style.glyph,
                        color = Color(0x47B23A2E),
                        fontSize = s.sp(30),
                        fontFamily = AppTypography.brushFont
                    )
                }
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            Text(
                c.title,
                color = ColorPalette.textPrimary,
                fontSize = s.sp(14),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.bodyFont,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            val progress = c.progress
            // Courses without progress show only the title, so the card height varies with
            // progress.
            if (progress != null) {
                Spacer(Modifier.height(s.dp(9)))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(s.dp(8)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(s.dp(4))
                            .clip(RoundedCornerShape(s.dp(2)))
                            .background(Color(0xFFEEE4D3))
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(progress.percent.coerceIn(0, 100) / 100f)
                                .background(ColorPalette.primary)
                        )
                    }
                    Text(
                        "${progress.percent}%",
                        color = ColorPalette.primary,
                        fontSize = s.sp(11),
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Spacer(Modifier.height(s.dp(5)))
                Text(
                    "${progress.finishedCount}/${progress.totalCount} 已完成",
                    color = ColorPalette.textSecondary,
                    fontSize = s.sp(10.5)
                )
            }
        }
    }
}

/**
 * Banner opening the textbook screen. Its outer padding comes before clip and background, so it
 * acts as a margin outside the card rather than space inside it.
 */
@Composable
fun BookBanner(onClick: () -> Unit) {
    val s = gxDimens()
    Row(
        modifier = Modifier
            .padding(start = s.dp(18), top = s.dp(12), end = s.dp(18))
            .fillMaxWidth()
            .clip(RoundedCornerShape(s.dp(14)))
            .background(ColorPalette.cardBg)
            .border(1.dp, ColorPalette.cardBorder, RoundedCornerShape(s.dp(14)))
            .clickable(onClick = onClick)
            .padding(horizontal = s.dp(14), vertical = s.dp(12)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(s.dp(34))
                .clip(RoundedCornerShape(s.dp(9)))
                .background(ColorPalette.primarySoft),
            contentAlignment = Alignment.Center
        ) {
            Text(
                "书",
                color = ColorPalette.primary,
                fontSize = s.sp(18),
                fontFamily = AppTypography.brushFont
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = s.dp(11))
        ) {
            Text(
                "领取教材",
                color = ColorPalette.textPrimary,
                fontSize = s.sp(14.5),
                fontWeight = FontWeight.Medium,
                fontFamily = AppTypography.bodyFont
            )
            Spacer(Modifier.height(s.dp(2)))
            Text(
                "本期教材快递到家,可查看发货与物流",
                color = ColorPalette.textSecondary,
                fontSize = s.sp(11)
            )
        }
        // Chevron hint only; the tap is handled by the clickable on the whole row.
        Text("›", color = ColorPalette.textHint, fontSize = s.sp(20))
    }
}
