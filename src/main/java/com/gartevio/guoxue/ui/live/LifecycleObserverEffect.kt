/*
 * Body of a DisposableEffect that ties resume handling to the owner's lifecycle. Each time the
 * effect runs, it builds a new LiveResumeObserver from the shared states and registers it. It then
 * returns a disposable that holds that same owner and observer.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.LiveOpenRoom
import kotlinx.coroutines.CoroutineScope

private class LifecycleObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val scope: CoroutineScope,
    private val resumed: MutableState<Boolean>,
    private val index: Int,
    private val flagState: MutableState<Long>,
    private val dataState: MutableState<LiveOpenRoom?>,
    private val loadingState: MutableState<String?>,
    private val errorState: MutableState<Boolean>,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableScope: DisposableEffectScope): DisposableEffectResult {
        // A new observer is made on every run, so each registration has exactly one matching
        // disposal.
        val obs = LiveResumeObserver(scope, resumed, index, flagState, dataState, loadingState, errorState)
        lifecycleOwner.lifecycle.addObserver(obs)
        // The result holds the same observer instance that was added, so that observer can be
        // detached on dispose.
        return LifecycleObserverDisposable(lifecycleOwner, obs)
    }
}
