/*
 * Pins a PlayerView's controller visible by setting its timeout to 0, then restores the saved
 * timeout. A WeakHashMap keeps the original timeout and a held flag per view, so repeated calls
 * with the same value do nothing.
 */
package com.gartevio.guoxue.ui.player

import androidx.media3.ui.PlayerView
import java.util.WeakHashMap

private val holds = WeakHashMap<PlayerView, SeekHoldState>()

fun setControllerHeld(view: PlayerView, hold: Boolean) {
    val state = holds.getOrPut(view) { SeekHoldState(view.controllerShowTimeoutMs) }

    when {
        hold && !state.held -> {
            view.controllerShowTimeoutMs = 0
            view.showController()
            state.held = true
        }

        !hold && state.held -> {
            view.controllerShowTimeoutMs = state.defaultMs
            view.showController()
            state.held = false
        }
    }
}

/** 同顶层 [setControllerHeld]，供以 `ControllerHoldManager.setControllerHeld` 调用的各处。 */
object ControllerHoldManager {
    fun setControllerHeld(view: PlayerView, hold: Boolean) = com.gartevio.guoxue.ui.player.setControllerHeld(view, hold)
}
