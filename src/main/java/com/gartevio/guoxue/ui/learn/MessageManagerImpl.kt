/*
 * Renders the lesson card for a task, wiring in share data, the caller's reading-progress states,
 * and a font tick counter that the font button receives through ActionRunnable.
 */
package com.gartevio.guoxue.ui.learn

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.gartevio.guoxue.data.TaskContent
import com.gartevio.guoxue.dianji.ActionRunnable
import com.gartevio.guoxue.share.ShareData

internal class MessageManagerImpl(
    private val task: TaskContent,
    private val taskId: Int,
    private val shareTarget: ShareData,
    private val ctx: Context,
    private val onReadComplete: () -> Unit,
    private val dwelledState: MutableState<Boolean>,
    private val reachedBottomState: MutableState<Boolean>,
    private val reportedState: MutableState<Boolean>,
    private val fontTick: MutableIntState,
) {
    @Composable
    fun Content() {
        // Reading intValue here makes Content recompose whenever fontTick changes, and the new
        // value is passed down.
        val font = fontTick.intValue
        LessonCard(
            task, shareData = shareTarget, fontTick = font,
            onAdjustFont = remember(ctx) {
                // Keyed on ctx, remember keeps one ActionRunnable across recompositions; it
                // receives the fontTick state itself, not the value read above.
                ActionRunnable(ctx, 6, fontTick)
            },
            onReadComplete = onReadComplete,
            courseSetId = taskId, dwelledCompleted = dwelledState, reachedBottom = reachedBottomState,
            readReported = reportedState,
        )
    }
}
