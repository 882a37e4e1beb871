/*
 * Unregisters the connectivity callback when the owning DisposableEffect leaves composition, but
 * only if registration succeeded earlier. A null manager skips the call, and runCatching swallows
 * any failure while unregistering.
 */
package com.gartevio.guoxue.ui.player

import android.net.ConnectivityManager
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class NetworkCallbackDisposable(
    private val registered: Boolean,
    private val thisDisposableEffect: DisposableEffectScope,
    private val cm: ConnectivityManager?,
    private val cb: NetworkAvailableCallback,
) : DisposableEffectResult {
    override fun dispose() {
        if (registered) runCatching { cm?.unregisterNetworkCallback(cb) }
    }
}
