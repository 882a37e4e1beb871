/*
 * Makes one suspending call on the view model's reloadSignal and then returns.
 */
package com.gartevio.guoxue.ui.live

class LiveInteractPollStep(private val c: LiveRoomViewModel) {
    suspend fun run(){
        c.reloadSignal.receive()
    }
}
