/*
 * Disposal half of a status-bar effect that holds a saved status-bar color and light-icon flag and
 * writes them back to the window when the effect leaves composition.
 */
package com.gartevio.guoxue.ui.study

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

// Restores the previous status bar color and icon appearance when disposed.
class StatusBarRestoreEffect(private val prevColor: Int?, private val prevLight: Boolean?, private val window: Window?, private val controller: WindowInsetsControllerCompat?) : DisposableEffectResult {
    override fun dispose() {
        // A null saved value means there is nothing to restore, so that setting is left as it is.
        prevColor?.let { statusBarColor: Int ->
            window?.statusBarColor = statusBarColor
        }
        prevLight?.let { isAppearanceLightStatusBars: Boolean ->
            controller?.isAppearanceLightStatusBars = isAppearanceLightStatusBars
        }
    }
}
