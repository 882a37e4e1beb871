/*
 * Pipes gift messages from a chat session into the view model's fly queue. run gives up quietly
 * when inactive, when there is no session, or when there is no flow. Otherwise it suspends until
 * the flow completes or the job is cancelled.
 */
package com.gartevio.guoxue.ui.live

import com.gartevio.guoxue.data.ChatGift
import com.gartevio.guoxue.data.ChatSession
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects gift messages from the ChatSession and enqueues them.
 * 从 ChatSession 收集礼物消息并入队等待播放。
 */
class LiveMessageCollectJob(
    private val active: Boolean,
    private val chat: ChatSession?,
    private val viewModel: LiveRoomViewModel,
) {
    suspend fun run() {
        if (!active) return
        val session = chat ?: return
        val flow = session.messageFlow()
        if (flow == null) return
        flow.collect(MessageCollector(viewModel))
    }

    private class MessageCollector(
        private val viewModel: LiveRoomViewModel,
    ) : FlowCollector<ChatGift> {
        override suspend fun emit(value: ChatGift) {
            // Each gift is only queued here. ChatQueuePlaybackJob takes gifts off the queue and
            // shows them one at a time.
            viewModel.enqueueFly(value)
        }
    }
}
