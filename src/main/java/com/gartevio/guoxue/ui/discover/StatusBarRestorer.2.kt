/*
 * Restores the status bar color and light-icon flag saved before the effect ran. Each saved value
 * that is null leaves its setting as it is.
 */
package com.gartevio.guoxue.ui.discover

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

class StatusBarRestorer(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: androidx.core.view.WindowInsetsControllerCompat,
) : DisposableEffectResult {
    override fun dispose() {
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.isAppearanceLightStatusBars = it }
    }
}
