/*
 * When active, loads gifts once and then repeats the wait-and-reload cycle below without end.
 */
package com.gartevio.guoxue.ui.live

internal class LiveInteractPollJob(
    private val active: Boolean,
    private val c: LiveRoomViewModel
) {

    suspend fun run() {
        // An inactive job returns at once and loads nothing.
        if (!active) return
        c.loadGift()
        while (true) {
            // Wait up to 60 s for a reload signal, then reload.
            kotlinx.coroutines.withTimeoutOrNull(60_000L) {
                c.reloadSignal.receive()
            }
            c.loadGift()
        }
    }

}
