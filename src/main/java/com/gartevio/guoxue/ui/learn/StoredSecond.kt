/*
 * The last playback second that a lesson page stored, keyed by the value it was stored with;
 * initAppData clears it when the app data is re-initialised.
 */
package com.gartevio.guoxue.ui.learn

/** 学习页记下的播放秒数。 */
object StoredSecond {
    private val stored = HashMap<Int, Long>()

    @JvmStatic
    fun setStored(second: Long, key: Int) {
        stored[key] = second
    }

    fun clearStored() = stored.clear()
}
