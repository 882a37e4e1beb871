/*
 * Effect result that, when the effect leaves composition, restores the saved status bar color and
 * light-appearance flag; a null saved value leaves that setting as it is.
 */
package com.gartevio.guoxue.ui.discover

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

private class StatusBarRestoreEffect(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: WindowInsetsControllerCompat
) : DisposableEffectResult {
    override fun dispose() {
        // restore
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.isAppearanceLightStatusBars = it }
    }
}
