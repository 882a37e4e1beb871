/*
 * When disposed, hands the saved prev value to the controller's a, or does nothing if prev is
 * null.
 */
package com.gartevio.guoxue.ui.exam

import androidx.compose.runtime.DisposableEffectResult
import j1.A_2

class ControllerRestoreCallback(
    private val prev: Boolean?,
    private val controller: A_2,
) : DisposableEffectResult {
    override fun dispose() {
        prev?.let { controller.a(it) }
    }
}
