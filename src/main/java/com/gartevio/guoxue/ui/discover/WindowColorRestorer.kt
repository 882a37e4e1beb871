/*
 * On dispose, writes back the saved status bar color and light-appearance flag. A null saved value
 * leaves that setting unchanged.
 */
package com.gartevio.guoxue.ui.discover

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

class WindowColorRestorer(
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
