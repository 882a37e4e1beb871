/*
 * When Compose disposes the effect, restores the saved status bar color and passes the saved light
 * flag to controller.
 */
package com.gartevio.guoxue.ui.classroom

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarResetHandler(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window?,
    private val controller: WindowInsetsControllerCompat?
) : DisposableEffectResult {
    /**
     * Each value is restored only when it is non-null.
     */
    override fun dispose() {
        if (prevColor != null) window?.statusBarColor = prevColor
        if (prevLight != null) controller?.isAppearanceLightStatusBars = prevLight
    }
}
