/*
 * Helpers for the study tab: a card-shaped row of five shortcut tools, routing for a catalog entry
 * click, and wrappers for section loading and a loading flag. Taps in the menu card and catalog
 * clicks both end in `NavActions.push`, or start a coroutine when the course still has to be
 * opened. `runWithLoadingFlag` and `handleTabClick` share the caller's `isLoading` state, which
 * acts as a busy flag. `isToday` and `getLiveStatusStyle` are pure helpers for live schedule
 * display.
 */
package com.gartevio.guoxue.ui.study

import android.content.Context
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.gartevio.guoxue.R
import com.gartevio.guoxue.data.ClassroomItem
import com.gartevio.guoxue.data.EnrollingClassroom
import com.gartevio.guoxue.data.LiveScheduleItem
import com.gartevio.guoxue.data.MyCourseItem
import com.gartevio.guoxue.ui.nav.NavActions
import com.gartevio.guoxue.ui.nav.NavDestination
import com.gartevio.guoxue.ui.theme.ColorPalette
import com.gartevio.guoxue.ui.theme.adaptiveDimens
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * Draws the shortcut card, where each of the five equal-width cells pushes its own destination
 * when tapped. Press feedback is a background tint, not a ripple.
 */
@Composable
fun StudyMenuList(navActions: NavActions) {
    val dims = adaptiveDimens()
    // Remembered so the entry list is built once and reused across recompositions.
    val items = remember {
        listOf(
            ToolEntry(R.drawable.ic_sc_schedule, "直播课表", NavDestination.LiveSchedule),
            ToolEntry(R.drawable.ic_sc_history, "历史学习", NavDestination.History),
            ToolEntry(R.drawable.ic_sc_mistakes, "错题本", NavDestination.MistakeBook),
            ToolEntry(R.drawable.ic_sc_qa, "我的问答", NavDestination.MyQa),
            ToolEntry(R.drawable.ic_sc_offline, "我的缓存", NavDestination.OfflineCache)
        )
    }
    val shape = RoundedCornerShape(dims.dp(16))
    // The shadow is applied before `clip`, so it is drawn outside the rounded shape rather than
    // cut off by it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dims.dp(14))
            .shadow(
                elevation = dims.dp(12),
                shape = shape,
                ambientColor = Color(0x333C2D1E),
                spotColor = Color(0x663C2D1E)
            )
            .clip(shape)
            .background(ColorPalette.cardBackground)
            .border(1.dp, ColorPalette.cardBorder, shape)
    ) {
        // Thin accent strip along the top edge of the card
        Box(
            Modifier
                .fillMaxWidth()
                .height(dims.dp(2))
                .background(ColorPalette.accentBar)
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dims.dp(4))
        ) {
            items.forEach { item ->
                val interactionSource = remember { MutableInteractionSource() }
                val pressed by interactionSource.collectIsPressedAsState()
                // With `weight(1f)` in the row, each of the five cells takes one fifth of the
                // width.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(interactionSource = interactionSource, indication = null) {
                            navActions.push(item.destination)
                        }
                        .background(if (pressed) Color(0xFFFBEFE9) else Color.Transparent)
                        .heightIn(min = dims.dp(81))
                        .padding(top = dims.dp(17), bottom = dims.dp(14)),
                    verticalArrangement = Arrangement.spacedBy(dims.dp(8), Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        painter = painterResource(item.icon),
                        contentDescription = item.label,
                        modifier = Modifier.size(dims.dp(25)),
                        tint = ColorPalette.primary
                    )
                    Text(
                        text = item.label,
                        color = Color(0xFF3A352D),
                        fontSize = dims.sp(12)
                    )
                }
            }
        }
    }
}

/**
 * Chooses a destination for a catalog entry. A positive `courseSetId` opens the course detail.
 * Otherwise a non-zero `progress.courseId` opens the learn screen directly. Otherwise the course
 * is opened asynchronously through `openCourseTask`.
 */
fun handleTabClick(
    navActions: NavActions,
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    context: Context,
    info: MyCourseItem
) {
    if (info.courseSetId > 0) {
        // Returning here means plan and progress are never read for course-set entries.
        navActions.push(NavDestination.CourseDetail(info.courseSetId.toString(), true))
        return
    }

    val planId = info.plan.id
    val courseId = info.progress.courseId
    if (courseId != 0) {
        navActions.push(NavDestination.Learn(courseId, planId))
    } else if (!isLoading.value) {
        isLoading.value = true
        scope.launch {
            openCourseTask(planId, navActions, context, isLoading)
        }
    }
}

/** [handleTabClick] as a suspending call: returns once the course page is opened. */
suspend fun NavActions.openCourse(context: Context, info: MyCourseItem) = coroutineScope {
    handleTabClick(this@openCourse, this, mutableStateOf(false), context, info)
}

// Runs one section load; failures other than cancellation are logged and yield null.
suspend fun <T> loadStudyChunk(source: String, block: suspend () -> T): T? {
    return try {
        block()
    } catch (ce: CancellationException) {
        // Cancellation is rethrown so that the enclosing scope still stops. Without this line,
        // catching `Throwable` would swallow it.
        throw ce
    } catch (t: Throwable) {
        Log.w("StudyTab", "学习Tab分块加载失败(已兜空): $source", t)
        null
    }
}

/**
 * Sets `isLoading` while all five study sections load.
 */
suspend fun runWithLoadingFlag(
    isLoading: MutableState<Boolean>,
    overviewState: MutableState<List<MyCourseItem>>,
    courseItemState: MutableState<Boolean>,
    studyDataState: MutableState<List<ClassroomItem>>,
    honorState: MutableState<List<LiveScheduleItem>>,
    catalogState: MutableState<List<EnrollingClassroom>>
) {
    isLoading.value = true
    try {
        // `coroutineScope` returns only after every coroutine started inside it has finished, so
        // the flag stays true for the whole load.
        coroutineScope {
            loadAll(overviewState, courseItemState, studyDataState, honorState, catalogState)
        }
    } finally {
        // This runs in `finally`, so the flag is cleared after a failure or a cancellation as well
        // as after success.
        isLoading.value = false
    }
}

/**
 * `ts` is in seconds. Zero or negative values count as "not today". Both dates are compared in the
 * device's default time zone.
 */
fun isToday(ts: Long): Boolean {
    if (ts <= 0L) return false
    val today = Calendar.getInstance()
    val other = Calendar.getInstance()
    // Seconds are converted to milliseconds. For example, 1 becomes 1000 ms.
    other.timeInMillis = ts * 1000L
    return today.get(Calendar.YEAR) == other.get(Calendar.YEAR) &&
            today.get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)
}

/**
 * Maps a live status to a display label and color. Any unrecognized value, including an empty
 * string, falls through to "即将开始" with the gold color.
 */
fun getLiveStatusStyle(status: String): Pair<String, Color> {
    return when (status) {
        "living" -> "直播中" to ColorPalette.primary
        "ended" -> "已结束" to ColorPalette.textSecondary
        "replay_ready" -> "看回放" to ColorPalette.teal
        else -> "即将开始" to ColorPalette.gold
    }
}
