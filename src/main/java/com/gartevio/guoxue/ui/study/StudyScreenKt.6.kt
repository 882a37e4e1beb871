/*
 * Composables for the study screen: a filter bar that switches between the in-progress and
 * completed lists and shows the current sort, and an empty state offering two navigation buttons.
 * Both hold no state of their own. Counts, selection and sort option come in as parameters, and
 * changes leave through callbacks or NavActions calls, so the caller owns and updates all state.
 */
@file:JvmName("StudyScreenKt")
@file:JvmMultifileClass

package com.gartevio.guoxue.ui.study

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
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
import com.gartevio.guoxue.ui.common.linearGradientBackground
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavTab
import com.gartevio.guoxue.ui.theme.AppTypography
import com.gartevio.guoxue.ui.theme.ColorPalette

/*
 * Status row of the study screen: "in progress" / "completed" chips and the sort selector.
 */
@Composable
fun StudyStatusRow(
    inProgressCount: Int,
    completedCount: Int,
    showCompleted: Boolean,
    onShowCompletedChange: (Boolean) -> Unit,
    sortOption: StudySortOrder,
    sortEnabled: Boolean,
    onSortClick: () -> Unit,
) {
    // Arranges both chips and the sort label in one row, spaced 14dp apart and vertically centred.
    Row(
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two chips receive opposite flags derived from showCompleted, so exactly one is ever
        // selected. Tapping a chip reports the value that would select it. For example, tapping
        // the first chip sends false even when it is already selected.
        showSelectableChip("在学 $inProgressCount", !showCompleted, { onShowCompletedChange(false) })
        showSelectableChip("已完成 $completedCount", showCompleted, { onShowCompletedChange(true) })
        // The weighted spacer takes all leftover width, which pushes the sort label to the row's
        // trailing edge.
        Spacer(Modifier.weight(1f))
        // Sort selector, greyed out while disabled
        Text(
            text = "${sortOption.label} ⌄",
            modifier = Modifier.clickable(enabled = sortEnabled, onClick = onSortClick),
            color = if (sortEnabled) Color(0xFF5B554C) else ColorPalette.textMuted(),
            fontSize = 12.5.sp,
        )
    }
}

/**
 * Shown when the user has no purchased courses. The caller's modifier is applied only to the outer
 * column, and fillMaxWidth is added so the content centres across the full width.
 */
@Composable
fun EmptyCourseState(navActions: NavActions, modifier: Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The clip comes before the background so the fill is circular. The border uses the same
        // CircleShape so the ring lines up with the fill.
        Box(
            modifier = Modifier
                .size(104.dp)
                .clip(CircleShape)
                .background(Color(0xFFFBF5EA))
                .border(1.dp, Color(0xFFE6DDCC), CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // The calligraphy character is drawn in the brand red at 28% alpha, so it reads as a
            // faded mark inside the circle.
            Text(
                text = "初",
                fontSize = 50.sp,
                color = Color(0xFFB23A2E).copy(alpha = 0.28f),
                fontFamily = AppTypography.calligraphyFamily(),
            )
        }
        // The top padding here and on the next text sets the vertical rhythm, since the column
        // itself has no spacing.
        Text(
            text = "还没有已购课程",
            color = ColorPalette.ink(),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = AppTypography.sansFamily(),
            modifier = Modifier.padding(top = 22.dp),
        )
        Text(
            text = "先从免费公开课听起，找到合适的老师再报名；\n购买后课程会自动出现在这里。",
            color = ColorPalette.textSecondary(),
            fontSize = 12.5.sp,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(top = 10.dp),
        )
        // Lays out the two actions side by side with 16dp between them.
        Row(
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            modifier = Modifier.padding(top = 24.dp),
        ) {
            // The 21dp corner radius is half of the 42dp height, which gives fully rounded pill
            // ends. The clip comes before the gradient and click modifiers so both stay inside the
            // pill. The padding comes after clickable, so the whole padded pill is the touch
            // target. The gradient is drawn at 168 degrees from one red to a darker red.
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .clip(RoundedCornerShape(21.dp))
                    .linearGradientBackground(
                        168f,
                        0f to Color(0xFFC0402F),
                        1f to Color(0xFFA5291F),
                    )
                    .clickable { navActions.openFreeCourses() }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "看免费公开课",
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // This secondary action uses an outline in the primary colour instead of a fill.
            // Tapping it switches to the home tab.
            Box(
                modifier = Modifier
                    .height(42.dp)
                    .border(1.5.dp, ColorPalette.primary(), RoundedCornerShape(21.dp))
                    .clickable { navActions.goTab(NavTab.HOME) }
                    .padding(horizontal = 30.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = "去选课",
                    color = ColorPalette.primary(),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
