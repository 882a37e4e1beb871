/*
 * Composable lambda that forwards its captured values to LearnContent and wraps three callbacks
 * with local state writes. A position report first updates livePositionSec in whole seconds and
 * then passes the millisecond value to onPosition. Switching tabs sets tab to NOTE, and opening
 * more sets showMore to true. pipActive is read through its State inside invoke, so
 * picture-in-picture changes recompose the content, while the other parameters stay fixed for each
 * instance.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.share.ShareData
import com.gartevio.guoxue.ui.nav.NavActions

/** 播放器区域：渲染学习内容，并转接位置、tab 与更多面板的回调。 */
internal class PlayerOverlayLambda(
    private val task: TaskContent,
    private val courseSetId: Int,
    private val taskId: Int,
    private val lessonNo: Int,
    private val courseTitle: String,
    private val shareTarget: ShareData,
    private val showNextHint: Boolean,
    private val nextTitle: String,
    private val nextId: Int,
    private val autoAdvanceSeconds: Int?,
    private val examTasks: List<CatalogTask>,
    private val fs: MutableState<Boolean>,
    private val nav: NavActions,
    private val onCompleted: () -> Unit,
    private val onSwitchTask: (Int) -> Unit,
    private val onCancelAutoAdvance: () -> Unit,
    private val onReplay: () -> Unit,
    private val livePositionSec: MutableIntState,
    private val onPosition: (Long) -> Unit,
    private val startAtMs: Long?,
    private val onController: (PlayerControls) -> Unit,
    private val pipActive: State<Boolean>,
    private val tab: MutableState<LearnTab2>,
    private val showMore: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Example: 125900 ms sets livePositionSec to 125 and then calls onPosition(125900). The
        // seconds value is written first, so anything reading livePositionSec inside onPosition
        // already sees the new second.
        LearnContent(
            task = task,
            courseSetId = courseSetId,
            taskId = taskId,
            lessonNo = lessonNo,
            courseTitle = courseTitle,
            shareTarget = shareTarget,
            showNextHint = showNextHint,
            nextTitle = nextTitle,
            nextId = nextId,
            autoAdvanceSeconds = autoAdvanceSeconds,
            examTasks = examTasks,
            fs = fs,
            pipActive = pipActive.value,
            nav = nav,
            onCompleted = onCompleted,
            onSwitchTask = onSwitchTask,
            onCancelAutoAdvance = onCancelAutoAdvance,
            onReplay = onReplay,
            onPosition = { ms ->
                livePositionSec.intValue = (ms / 1000).toInt()
                onPosition(ms)
            },
            onSwitchTab = { tab.value = LearnTab2.NOTE },
            onOpenMore = { showMore.value = true },
            startAtMs = startAtMs,
            onController = onController,
        )
    }
}
