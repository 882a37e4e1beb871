/*
 * Holds two function objects for the homework screen. One fills a lazy grid with a
 * HomeworkGridItem for each exam item, passing its index together with the shared answers map,
 * task id and change callback. The other is a disposable effect body that registers the task with
 * PipState when it enters composition and unregisters it when it leaves. The key returned by
 * register is captured for onDispose, so registration must come first.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import com.gartevio.guoxue.data.ExamItem
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.ui.nav.LayoutMode
import com.gartevio.guoxue.ui.player.PipState
import com.gartevio.guoxue.SettingsToggleTask

object HomeworkGridOrEffect {

    class HomeworkGridLazyGridScope(
        private val items: List<ExamItem>,
        private val answers: SnapshotStateMap<Int, String>,
        private val homeworkTaskId: Int,
        private val onAnswerChange: (Int) -> Unit,
    ) : (LazyGridScope) -> Unit {

        override fun invoke(grid: LazyGridScope) {
            // One cell per item, keyed only by position; every cell reads the same answers map, so
            // an edit in one cell is stored alongside the others.
            grid.items(items.size) { idx: Int ->
                HomeworkGridItem(
                    items = items,
                    answers = answers,
                    index = idx,
                    taskId = homeworkTaskId,
                    onChange = onAnswerChange,
                )
            }
        }
    }

    class HomeworkGridDisposableEffectScope(
        private val taskId: Int,
        private val content: TaskContent,
        private val layoutMode: LayoutMode,
        private val displayMode: MutableState<ExamScreenState>,
    ) : (DisposableEffectScope) -> DisposableEffectResult {

        override fun invoke(effect: DisposableEffectScope): DisposableEffectResult {
            // Both flags come from the task content: isTrial is content.trial, and hasHls is true
            // only when playHls is non-null.
            val isTrial = content.trial
            val hasHls = content.playHls != null
            // The SettingsToggleTask, bound to displayMode, is handed to PipState as onEnter.
            val onEnter = SettingsToggleTask(8, displayMode)
            val key = PipState.register(
                taskId,
                layoutMode,
                isTrial,
                hasHls,
                onEnter,
            )
            // Unregistering with the same key removes this registration when the effect leaves
            // composition; without it the registration would stay behind after the screen is gone.
            return effect.onDispose {
                PipState.unregister(taskId, key)
            }
        }
    }
}
