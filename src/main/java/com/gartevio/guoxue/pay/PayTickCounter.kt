/*
 * Holds one Compose-observable integer that only incrementTick can raise.
 */
package com.gartevio.guoxue.pay

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/** 全局支付 tick 计数器(Compose 状态)。 */
object PayTickCounter {
    var tick by mutableIntStateOf(0)
        private set

    fun incrementTick() { tick++ }
}
