/*
 * Removes the player resume observer from the lifecycle owner when the enclosing DisposableEffect
 * is disposed.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val owner: LifecycleOwner,
    private val obs: PlayerResumeObserver,
) : DisposableEffectResult {
    override fun dispose() { owner.lifecycle.removeObserver(obs) }
}
