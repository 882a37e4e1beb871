/*
 * Removes the given observer from the owner's lifecycle when its DisposableEffect is disposed; the
 * instance passed must be the one that was added.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

/** 生命周期观察者释放句柄:dispose 时移除观察者。 */
class LifecycleObserverHandle(
    private val owner: LifecycleOwner,
    private val observer: PlayerStopObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
