/*
 * Disposable effect result with nothing to release, for effects that need no cleanup.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult

class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {
    }
}
