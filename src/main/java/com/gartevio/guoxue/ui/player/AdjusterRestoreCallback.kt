/*
 * Dispose result for the player's brightness/volume adjuster: on dispose it writes the window's
 * original brightness back.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.DisposableEffectResult

class AdjusterRestoreCallback(private val adjuster: PlayerSwipeAdjuster) : DisposableEffectResult {
    override fun dispose() {
        adjuster.restoreBrightness()
    }
}
