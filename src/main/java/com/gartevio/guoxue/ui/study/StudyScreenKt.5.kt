/*
 * Builds small stateless Compose pieces for the study screen: a live-course list with an
 * empty-state caption, a counter link shown only for positive counts, a banner with a gradient
 * button, a segmented tab row, a two-style course-type tag and a toggle chip. None of them holds
 * state. Selection and clicks come in as parameters and go out through callbacks or NavActions, so
 * the caller owns the selected tab or chip and must recompose with the new value after onSelect or
 * onClick fires. Navigation goes through NavClickAction and ShopScreenLambda, and their integer
 * arguments are passed on as they stand.
 */
package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.lazy.items
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.ui.common.gradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/**
 * The list position of each label is the index that is passed to onSelect and compared with
 * selectedIndex, so reordering the labels changes which index each tab reports.
 */
private val PAD_SEGMENTS = listOf("线上", "线下", "直播", "题库")

/**
 * An empty list shows only a caption with 60 dp top padding and returns early, so no LazyColumn is
 * built. Otherwise each item is a NavCourseItemContent row, followed by the
 * FullScheduleHeader link to the full schedule. The caller's modifier is applied in both branches.
 */
@Composable
fun showLiveScheduleList(
    items: List<LiveScheduleItem>,
    navActions: NavActions,
    modifier: Modifier,
) {
    if (items.isEmpty()) {
        CaptionText("暂无直播安排", modifier.padding(top = 60.dp))
        return
    }
    LazyColumn(
        modifier = modifier.fillMaxWidth().padding(top = 16.dp),
    ) {
        items(items.size) { index -> NavCourseItemContent(navActions, items)(this, index) }
        item { FullScheduleHeader(navActions)(this) }
    }
}

/**
 * A count of zero or below renders nothing, so negative counts never show. For example, a count of
 * 3 renders the label with 3 in it, and tapping it calls onClick.
 */
@Composable
fun showExitedCountLabel(count: Int, onClick: () -> Unit) {
    if (count <= 0) return
    Text(
        text = "已退出 ${count} 门 ›",
        modifier = Modifier.padding(top = 14.dp).clickable(onClick = onClick),
        color = ColorPalette.textWeak,
        fontSize = 12.5.sp,
    )
}

/**
 * Centred text pushed down 60 dp, ending in a pill button whose click is handled by NavClickAction
 * built from navActions and 11.
 */
@Composable
fun showPracticeBanner(navActions: NavActions, modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(top = 60.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "题目跟着课时走",
            color = ColorPalette.ink,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.serifFamily,
        )
        Text(
            text = "练习与试卷在课时里直接做,做错的会自动收进错题本",
            modifier = Modifier.padding(top = 10.dp),
            color = ColorPalette.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )
        // The clip comes before the gradient so the gradient stays inside the rounded shape. The
        // clickable comes before the horizontal padding, so the whole pill, padding included,
        // reacts to taps.
        Box(
            modifier = Modifier
                .padding(top = 18.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                // gradient at 168 degrees from the first colour stop to the second
                .gradientBackground(168f, 0f to Color(0xFFC0402F), 1f to Color(0xFFA5291F))
                .clickable(onClick = { navActions.push(NavDestination.MistakeBook) })
                .padding(horizontal = 22.dp),
            contentAlignment = Alignment.Center,
        ) { Text(text = "去错题本", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.SemiBold) }
    }
}

/**
 * Tabs are spaced 30 dp apart, with a full-width 1 dp divider below the row. A selectedIndex
 * outside 0 to 3 highlights no tab.
 */
@Composable
fun showPadSegmentTabs(selectedIndex: Int, onSelect: (Int) -> Unit) {
    Column {
        Row(
            modifier = Modifier.padding(top = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(30.dp),
        ) {
            PAD_SEGMENTS.forEachIndexed { index, label ->
                val selected = (index == selectedIndex)
                Box(
                    modifier = Modifier.clickable { onSelect(index) }.padding(bottom = 12.dp),
                ) {
                    Text(
                        text = label,
                        color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
                        fontSize = 15.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        fontFamily = AppTypography.sansFamily,
                    )
                    // Only the selected tab draws the 26 dp underline, centred at the bottom of
                    // its Box and using the same primary colour as the selected label.
                    if (selected) {
                        Box(
                            modifier = Modifier
                                .align(Alignment.BottomCenter)
                                .width(26.dp)
                                .height(2.5.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(ColorPalette.primary),
                        )
                    }
                }
            }
        }
        Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFEDE6D7)))
    }
}

/**
 * When offline is true, the first label is shown with its own background and text colours.
 * Otherwise the second label is shown with primary-coloured text on a pale background.
 */
@Composable
fun showCourseTypeLabel(offline: Boolean) {
    // label / bg / fg
    val (label, bg, fg) = if (offline) Triple("线下课程", Color(0xFFFDF3E4), Color(0xFF8A5A2E))
    else Triple("线上课程", Color(0xFFFDF1EF), ColorPalette.primary)
    Text(
        text = label,
        modifier = Modifier.background(bg, RoundedCornerShape(5.dp)).padding(horizontal = 8.dp, vertical = 3.dp),
        color = fg,
        fontSize = 10.sp,
    )
}

/**
 * An unselected chip has a transparent background and zero padding, so it shrinks to bare text.
 * Selecting it adds 14 dp horizontal and 6 dp vertical padding, so its width changes and its
 * neighbours shift. Because the clickable comes after the padding, only the text area reacts to
 * taps, not the padded background.
 */
@Composable
fun showSelectableChip(text: String, selected: Boolean, onClick: () -> Unit) {
    Text(
        text = text,
        modifier = Modifier.background(
            if (selected) Color(0xFFFDF1EF) else Color.Transparent,
            RoundedCornerShape(15.dp),
        ).padding(horizontal = if (selected) 14.dp else 0.dp, vertical = if (selected) 6.dp else 0.dp)
            .clickable(onClick = onClick),
        color = if (selected) ColorPalette.primary else ColorPalette.textSecondary,
        fontSize = 13.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
    )
}
