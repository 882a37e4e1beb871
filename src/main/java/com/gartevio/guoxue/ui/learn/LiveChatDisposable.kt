/*
 * When the live chat screen leaves composition, stops lifecycle callbacks and closes the chat
 * connection.
 */
package com.gartevio.guoxue.ui.learn

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.LiveChatClient

/**
 * On dispose, removes the lifecycle observer and disconnects the chat client.
 */
class LiveChatDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
    private val client: LiveChatClient,
) : DisposableEffectResult {
    override fun dispose() {
        // The observer is removed first, so no lifecycle event can reach it after the client is
        // disconnected.
        lifecycleOwner.lifecycle.removeObserver(observer)
        client.disconnect()
    }
}
