/*
 * Releases the playback state machine when the owning DisposableEffect leaves composition.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.DisposableEffectResult

internal class MachineDisposable(
    private val machine: PlaybackStateMachine,
) : DisposableEffectResult {
    override fun dispose() { machine.release() }
}
