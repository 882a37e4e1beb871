/*
 * Disposal result of PlayerFullscreenEffect. It undoes the fullscreen window changes when the
 * player leaves composition.
 */
package com.gartevio.guoxue.ui.player

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Leaving the player: clears the fullscreen flag, restores the screen-relative
 * orientation and shows the system bars again.
 */
class FullscreenExitObserver(private val fs: MutableState<Boolean>, private val activity: Activity?) : DisposableEffectResult {
            override fun dispose() {
                // The flag is cleared first, so it resets even when there is no Activity or window
                // to restore.
                fs.value = false
                val act = activity ?: return
                val win = act.window ?: return
                act.requestedOrientation = orientationFor(act.resources.configuration)
                val ctrl = WindowInsetsControllerCompat(win, win.decorView)
                ctrl.show(WindowInsetsCompat.Type.systemBars())
            }
        }
