/*
 * Cleans up after a live-room composition leaves: dispose unregisters the lifecycle observer
 * first, then disconnects the chat client.
 */
package com.gartevio.guoxue.ui.live

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner
import com.gartevio.guoxue.data.LiveChatClient

/**
 * 组合离开时注销生命周期观察者并断开直播弹幕连接。
 */
private class LiveStateDisposer(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LivePlayerLifecycleObserver,
    private val chatClient: LiveChatClient?,
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
        // A null chat client is skipped.
        chatClient?.disconnect()
    }
}
