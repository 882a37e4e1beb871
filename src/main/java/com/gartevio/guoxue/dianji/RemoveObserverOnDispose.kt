/*
 * This disposable-effect result detaches the given observer from the owner's lifecycle on dispose,
 * so the observer stops receiving lifecycle events.
 */
package com.gartevio.guoxue.dianji

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class RemoveObserverOnDispose(private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleObserver) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
