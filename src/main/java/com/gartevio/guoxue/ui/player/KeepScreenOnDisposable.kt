/*
 * On dispose, sets the view's keepScreenOn to the result of ViewHolderRegistry's removeHolder for this
 * view and token.
 */
package com.gartevio.guoxue.ui.player

import android.view.View
import androidx.compose.runtime.DisposableEffectResult

class KeepScreenOnDisposable(
    private val view: View,
    private val token: Any,
) : DisposableEffectResult {
    override fun dispose() {
        view.keepScreenOn = ViewHolderRegistry.shared.removeHolder(view, token)
    }
}
