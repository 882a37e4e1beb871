/*
 * A DisposableEffect result whose taskId and gen are fixed at construction, so dispose unregisters
 * exactly that generation, never a newer one.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import com.gartevio.guoxue.ui.player.PipState

/**
 * On dispose, unregisters this task's player generation from [PipState].
 */
class PipUnregisterAction(
    private val taskId: Int,
    private val gen: Int,
) : DisposableEffectResult {
    override fun dispose() {
        PipState.unregister(taskId, gen)
    }
}
