/*
 * Runs forever once started and active. It ends only by cancellation, at receive or delay.
 */
package com.gartevio.guoxue.ui.live

import kotlinx.coroutines.delay

/**
 * Continuously drive the gift queue: take each queued gift and display it,
 * holding for ~3s before clearing. Waits on the signal channel while the
 * queue is empty. Only runs when active.
 * 持续播放礼物队列：取出礼物并显示，约 3 秒后清除；队列为空时等待信号。
 */
class ChatQueuePlaybackJob(
    private val active: Boolean,
    private val viewModel: LiveRoomViewModel,
) {
    suspend fun run() {
        if (!active) return
        while (true) {
            // poll never blocks. An empty queue returns null and sends the loop to wait on
            // flySignal, then poll again.
            val gift = viewModel.queue.poll()
            if (gift == null) {
                viewModel.flySignal.receive()
            } else {
                // Each gift takes about 3.2 s: 3000 ms shown, then 200 ms blank. Three queued
                // gifts therefore finish after roughly 9.6 s.
                viewModel.flySeq += 1
                viewModel.setFlying(gift)
                delay(3000L); viewModel.setFlying(null)
                delay(200L)
            }
        }
    }
}
