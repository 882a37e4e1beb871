/*
 * Puts back the status bar state that was saved before an effect ran, once Compose disposes that
 * effect.
 */
package com.gartevio.guoxue.ui.classroom

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

class StatusBarRestore(
    private val prevColor: Int?,
    private val prevLight: Boolean?,
    private val window: Window?,
    private val controller: WindowInsetsControllerCompat?
) : DisposableEffectResult {
    /**
     * A null field skips its restore and leaves that setting untouched.
     */
    override fun dispose() {
        if (prevColor != null) window?.statusBarColor = prevColor
        if (prevLight != null) controller?.isAppearanceLightStatusBars = prevLight
    }
}
