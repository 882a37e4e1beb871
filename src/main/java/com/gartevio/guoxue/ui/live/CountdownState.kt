/*
 * Every variant has value equality, so CountdownTicker can compare a new state with the current
 * one and skip unchanged writes.
 */
package com.gartevio.guoxue.ui.live

/** 开播倒计时状态：几天几时几分 / 几时几分几秒 / 到点 / 已过 / 未设置。 */
sealed interface CountdownState {
    data object Unset : CountdownState
    data object Due : CountdownState
    data object Overdue : CountdownState
    data class Dhm(val days: Long, val hours: Long, val minutes: Long) : CountdownState
    data class Hms(val hours: Long, val minutes: Long, val seconds: Long) : CountdownState
}
