/*
 * Wraps two keep-screen-on effects behind one callable, picked by the constructor used. The state
 * form writes enabled into a Boolean state and returns StateFlagDisposable. The view form works
 * through ViewHolderRegistry.
 */
package com.gartevio.guoxue.ui.live

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.gartevio.guoxue.ui.player.KeepScreenOnDisposable
import com.gartevio.guoxue.ui.player.ViewHolderRegistry

class KeepScreenOnEffect private constructor(
    private val kind: Int,
    private val target: Any,
    private val enabled: Boolean,
) : (DisposableEffectScope) -> DisposableEffectResult {

    constructor(state: MutableState<Boolean>, enabled: Boolean) : this(0, state, enabled)

    constructor(view: View, enabled: Boolean) : this(1, view, enabled)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        when (kind) {
            0 -> {
                val state = target as MutableState<Boolean>
                state.value = enabled
                return StateFlagDisposable(state)
            }
            else -> {
                // A new token on each run gives that run its own identity with the registry. The
                // disposable receives the token even when enabled is false and nothing was
                // acquired.
                val token = Any()
                val view = target as View
                if (enabled) {
                    view.keepScreenOn = ViewHolderRegistry.shared.addHolder(view, token)
                }
                return KeepScreenOnDisposable(view, token)
            }
        }
    }
}

/** Clears the Boolean state the state form set. */
private class StateFlagDisposable(private val state: MutableState<Boolean>) : DisposableEffectResult {
    override fun dispose() {
        state.value = false
    }
}
