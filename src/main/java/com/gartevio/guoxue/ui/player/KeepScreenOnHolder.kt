/*
 * Counts open screen-on requests in Compose state so readers of isHeld recompose; release clamps
 * at zero.
 */
package com.gartevio.guoxue.ui.player

import androidx.compose.runtime.mutableIntStateOf

object KeepScreenOnHolder {

    private val count = mutableIntStateOf(0)

    fun acquire() { count.intValue++ }

    fun release() {
        val next = count.intValue - 1
        count.intValue = if (next < 0) 0 else next
    }

    fun isHeld(): Boolean = count.intValue > 0
}
