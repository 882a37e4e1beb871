/*
 * Drag callback for a swipe-to-delete row that ignores the drag offset and snaps dragX to
 * -revealPx when open or to 0 when closed.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope

class SwipeDeleteDragHandler(
    private val revealPx: Float,
    private val open: MutableState<Boolean>,
    private val dragX: MutableFloatState
) : suspend (CoroutineScope, Offset) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, offset: Offset) { dragX.floatValue = if (open.value) -revealPx else 0f }
}
