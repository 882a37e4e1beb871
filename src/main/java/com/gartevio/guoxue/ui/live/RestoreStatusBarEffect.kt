/*
 * Dispose step that puts back the status-bar colour and icon style that were saved before a screen
 * changed them.
 */
package com.gartevio.guoxue.ui.live

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat
import androidx.compose.runtime.DisposableEffectResult

class RestoreStatusBarEffect(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window?,
    private val controller: WindowInsetsControllerCompat?,
) : DisposableEffectResult {
    override fun dispose() {
        // A null saved value means nothing was captured, so the current colour is kept.
        if (prevColor != null && window != null) {
            @Suppress("DEPRECATION") window.statusBarColor = prevColor
        }
        // Restores whether status-bar icons are drawn dark for a light background.
        if (prevLight != null) controller?.isAppearanceLightStatusBars = prevLight
    }
}
