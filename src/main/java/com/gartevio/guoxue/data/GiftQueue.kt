/*
 * Buffers chat gifts in a bounded FIFO; both methods synchronise on the instance, so adding,
 * trimming and removing never interleave.
 */
package com.gartevio.guoxue.data

/** 礼物队列：先入先出，超出容量时丢弃最早的礼物。 */
class GiftQueue {
    private val cap = 20
    private val pending = ArrayDeque<ChatGift>()

    @Synchronized
    fun enqueue(g: ChatGift) {
        pending.addLast(g)
        // Trims after adding, so a 21st gift evicts the oldest and the size stays at 20.
        while (pending.size > cap) pending.removeFirst()
    }

    @Synchronized
    fun poll(): ChatGift? = if (pending.isEmpty()) null else pending.removeFirst()

    companion object {
        /** 礼物飞行时长（ms）。 */
        const val FLY_MS = 3000L
    }
}
