/*
 * Serves as the dispose result of the status-bar DisposableEffect and writes back the captured
 * colour and light-icon flag when that effect leaves composition.
 */
package com.gartevio.guoxue.ui.ucenter

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

/** Puts the previous status bar colour and icon appearance back. */
class StatusBarRestorer(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window,
    private val controller: WindowInsetsControllerCompat,
) : DisposableEffectResult {
    override fun dispose() {
        // A null value leaves that property unchanged; the one caller always passes both values.
        prevColor?.let { window.statusBarColor = it }
        prevLight?.let { controller.isAppearanceLightStatusBars = it }
    }
}
