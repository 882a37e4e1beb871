/*
 * Forwards a chat session's signal flow to the view model. run returns at once when inactive, when
 * there is no session, or when the session gives no flow. Otherwise it suspends collecting until
 * the flow ends or the coroutine is cancelled, and turns every value into a Unit on reloadSignal.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.ChatSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the signal flow of the ChatSession and, for each value, sends Unit to the view model's reload channel.
 * 收集 ChatSession 的信号流，每收到一个值就向 reloadSignal 发送通知。
 */
class LiveChatCollectJob(
    private val active: Boolean,
    private val chat: ChatSession?,
    private val viewModel: LiveRoomViewModel,
) {
    suspend fun run() {
        if (!active) return
        val session = chat ?: return
        val flow = session.signalFlow()
        if (flow == null) return
        flow.collect(ChatSignalCollector(viewModel))
    }

    private class ChatSignalCollector(
        private val viewModel: LiveRoomViewModel,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // The Int is ignored, and trySend never suspends; its result is unchecked, so a
            // refused signal is dropped.
            viewModel.reloadSignal.trySend(Unit)
        }
    }
}
