/*
 * Effect cleanup that restores the status bar colour and light-icon setting saved before the
 * screen changed them. A null saved value leaves that setting as it currently is.
 */
package com.gartevio.guoxue.ui.live

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarRestorer(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: WindowInsetsControllerCompat
) : DisposableEffectResult {
    override fun dispose() {
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.isAppearanceLightStatusBars = it }
    }
}
