/*
 * When disposed, hands the saved prev value to the controller's isAppearanceLightStatusBars, or does nothing if prev is
 * null.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.WindowInsetsControllerCompat

class ControllerRestoreCallback(
    private val prev: Boolean?,
    private val controller: WindowInsetsControllerCompat,
) : DisposableEffectResult {
    override fun dispose() {
        prev?.let { controller.isAppearanceLightStatusBars = it }
    }
}
