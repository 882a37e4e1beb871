/*
 * Loads packs through the view model, only when built with active true.
 */
package com.gartevio.guoxue.ui.live

internal class LiveInteractActiveJob(
    private val active: Boolean,
    private val c: LiveRoomViewModel
) {
    suspend fun run() {
        if (active){
            c.loadPacks()
        }
    }
}
