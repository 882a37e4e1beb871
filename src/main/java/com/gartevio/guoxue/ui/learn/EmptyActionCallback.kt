/*
 * Implements DisposableEffectResult with a dispose() that does nothing.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult

class EmptyActionCallback : DisposableEffectResult {
    override fun dispose() {}
}
