/*
 * On dispose, stops lifecycle observation and closes the chat session tied to the screen.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.ChatSession

private class RemoveObserverEffect(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LiveRoomLifecycleObserver,
    private val chat: ChatSession?,
) : DisposableEffectResult {
    override fun dispose() {
        // Removed first, so no lifecycle event reaches the observer during or after the close.
        lifecycleOwner.lifecycle.removeObserver(observer)
        chat?.close()
    }
}
