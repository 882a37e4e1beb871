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
    StudyEmptyState(
        glyph = "初",
        title = "还没有已购课程",
        sub = "先从免费公开课听起，找到合适的老师再报名；\n购买后课程会自动出现在这里。",
        primaryLabel = "看免费公开课",
        onPrimary = { navActions.openFreeCourses() },
        ghostLabel = "去选课",
        onGhost = { navActions.goTab(NavTab.HOME) },
        modifier = modifier.fillMaxWidth(),
    )
}
