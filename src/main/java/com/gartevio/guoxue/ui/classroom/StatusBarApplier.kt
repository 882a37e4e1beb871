/*
 * Puts back a saved status bar colour and light flag when a() runs, and skips each value that was
 * saved as null.
 */
package com.gartevio.guoxue.ui.classroom

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarApplier(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window?,
    private val controller: WindowInsetsControllerCompat?,
) : DisposableEffectResult {
    override fun dispose() {
        prevColor?.let { window?.statusBarColor = it }
        prevLight?.let { controller?.isAppearanceLightStatusBars = it }
    }
}
