/*
 * Works as a drag-stop callback: decides open or closed from where the drag ended, then zeroes the
 * offset.
 */
package com.gartevio.guoxue.shop

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

// Settles a swipe: the row stays open when dragged past half the reveal width, then the drag offset resets.
class SwipeDeleteSettle(
    val revealPx: Float,
    val dragX: MutableFloatState,
    val open: MutableState<Boolean>
) : suspend (CoroutineScope, Float) -> Unit {
    
    override suspend fun invoke(scope: CoroutineScope, v: Float) {
        // With revealPx 120 the threshold is -60, so a drag ending at -70 opens and -50 closes.
        val shouldOpen = dragX.floatValue < -revealPx / 2
        open.value = shouldOpen

        dragX.floatValue = 0f
    }
}
