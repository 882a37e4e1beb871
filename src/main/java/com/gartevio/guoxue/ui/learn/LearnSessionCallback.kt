/*
 * Implements DisposableEffectResult so that dispose() resets LearnCloseState.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult

class LearnSessionCallback : DisposableEffectResult {
    override fun dispose() {
        LearnCloseState.reset()
    }
}
