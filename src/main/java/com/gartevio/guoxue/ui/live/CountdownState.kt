/*
 * Every variant has value equality, so CountdownTicker can compare a new state with the current
 * one and skip unchanged writes.
 */
package com.gartevio.guoxue.ui.live

/** 开播倒计时状态：几天几时几分 / 几时几分几秒 / 到点 / 已过 / 未设置。 */
sealed interface CountdownState {
    data object CountdownUnset : CountdownState
    data object CountdownDue : CountdownState
    data object CountdownOverdue : CountdownState
    data class CountdownDhm(val days: Long, val hours: Long, val minutes: Long) : CountdownState
    data class CountdownHms(val hours: Long, val minutes: Long, val seconds: Long) : CountdownState
}
