/*
 * When the effect is disposed, puts back the saved status bar color and passes the saved light
 * flag to the controller; a null saved value leaves that setting untouched.
 */
package com.gartevio.guoxue.ui.discover

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

internal class StatusBarRestorer(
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
