/*
 * Forwards the running flag from f0 to the stopwatch's setRunning.
 */
package com.gartevio.guoxue.ui.player

/**
 * 仅用于计时器暂停/续行的精简播放监听。
 */
class MeterListener(private val meter: PlaybackStopwatch) : androidx.media3.common.Player.Listener {
    override fun onIsPlayingChanged(running: Boolean) {
        meter.setRunning(running)
    }
}
