/*
 * When the effect is disposed, puts back the saved status bar color and passes the saved light
 * flag to the controller; a null saved value leaves that setting untouched.
 */
package com.gartevio.guoxue.ui.discover

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

internal class StatusBarRestorer(
    private val originalColor: Int?,
    private val originallyLight: Boolean?,
    private val window: Window?,
    private val controller: androidx.core.view.WindowInsetsControllerCompat?,
) : DisposableEffectResult {
    override fun dispose() {
        originalColor?.let { window?.statusBarColor = it }
        originallyLight?.let { controller?.isAppearanceLightStatusBars = it }
    }
}

/** The same restorer under the names the discover status-bar effects use. */
internal typealias DiscoverStatusBarRestorer = StatusBarRestorer
internal typealias StatusBarColorRestorer = StatusBarRestorer
