/*
 * Thread-safe event queue guarded by one lock: enqueue signals when a flush is due, drainBatch
 * takes a same-token batch off the front, and requeue puts a failed batch back at the front.
 */
package com.gartevio.guoxue.track

internal class EventBuffer {

    private val lock = Any()
    private val buf = ArrayList<TrackEvent>(64)
    private val cap = 200
    private val flushAt = 20
    private val maxBatch = TrackConstants.MAX_EVENTS_PER_FLUSH

    fun enqueue(e: TrackEvent): Boolean = synchronized(lock) {
        buf.add(e)
        // Oldest events are dropped once the buffer exceeds its capacity.
        val overflow = buf.size - cap
        if (overflow > 0) buf.subList(0, overflow).clear()
        // Returns true at 20 or more buffered events, meaning a flush is due.
        buf.size >= flushAt
    }

    fun requeue(batch: List<TrackEvent>) = synchronized(lock) {
        // Re-inserted at the front so retried events drain before newer ones; the trim that
        // follows drops them first if the buffer overflows.
        buf.addAll(0, batch)
        val overflow = buf.size - cap
        if (overflow > 0) buf.subList(0, overflow).clear()
    }

    // Takes the leading events that share the first event's token, at most maxBatch of them.
    fun drainBatch(): List<TrackEvent> = synchronized(lock) {
        if (buf.isEmpty()) return@synchronized emptyList()
        val token = buf[0].token
        var end = 0
        // With tokens A, A, B the loop stops at index 2, so only the two A events go out together.
        while (end < buf.size && end < maxBatch && buf[end].token == token) end++
        val batch = ArrayList(buf.subList(0, end))
        buf.subList(0, end).clear()
        batch
    }
}
