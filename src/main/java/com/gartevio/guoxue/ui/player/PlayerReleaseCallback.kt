/*
 * Calls KeepScreenOnHolder.release() when the DisposableEffect that returned this object is
 * disposed.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.DisposableEffectResult

class PlayerReleaseCallback : DisposableEffectResult {
    override fun dispose() {
        KeepScreenOnHolder.release()
    }
}
