/*
 * Builds a task row, passing the live playback position only to the current task and wrapping the
 * click in an ActionRunner before rendering it through LearnContent.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.CatalogTask
import com.gartevio.guoxue.dianji.ActionRunner
import com.gartevio.guoxue.ui.theme.DensityScale

/**
 * 任务列表项内容；非当前任务时播放位置传 -1。
 */
class NoteTaskRowContent(
    private val theme: DensityScale,
    private val task: CatalogTask,
    private val current: Boolean,
    private val isMember: Boolean,
    private val livePositionSec: Int,
    private val cacheSlot: @Composable () -> Unit,
    private val onTaskClick: (CatalogTask) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Rows for other tasks always receive -1, whatever livePositionSec holds.
        val pos = if (current) livePositionSec else -1
        // Remembered by callback and task, so recompositions with the same pair reuse the same
        // wrapper.
        val onClick =
            remember(
                onTaskClick,
                task,
            ) { ActionRunner(onTaskClick, 10, task) }
        LearnContent(
            theme,
            task,
            current,
            isMember,
            pos,
            cacheSlot,
            onClick,
        )
    }
}
