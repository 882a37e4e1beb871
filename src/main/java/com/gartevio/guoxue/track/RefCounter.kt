/*
 * Counts nested enters and exits, flagging the first entry and the final exit.
 */
package com.gartevio.guoxue.track

/** 进程内计数器。 */
class RefCounter(initial: Int) {
    private var started = if (initial < 0) 0 else initial

    @Synchronized
    fun enter(): Boolean = (started++) == 0

    @Synchronized
    fun exit(): Boolean {
        // Extra exits clamp the count at zero and report false.
        if (started <= 0) {
            started = 0
            return false
        }
        started--
        return started == 0
    }
}
