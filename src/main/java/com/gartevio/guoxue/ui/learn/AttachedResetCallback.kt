/*
 * Sets the shared Boolean state to false when the DisposableEffect is disposed.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class AttachedResetCallback(private val attachedDelegate: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        attachedDelegate.value = false
    }
}
