/*
 * Immutable calendar filter: a month offset plus an optional selected day, each change returning a
 * new copy. Changing month always clears the day; toggleDay(5) with day 5 selected gives null,
 * with day 3 selected gives 5.
 */
package com.gartevio.guoxue.ui.ucenter

data class ScheduleFilter(
    val monthOffset: Int = 0,
    val selectedDay: Int? = null
) {
    fun nextMonth(): ScheduleFilter =
        ScheduleFilter(monthOffset = monthOffset + 1, selectedDay = null)
    fun previousMonth(): ScheduleFilter =
        ScheduleFilter(monthOffset = monthOffset - 1, selectedDay = null)
    fun clearSelection(): ScheduleFilter =
        ScheduleFilter(monthOffset = monthOffset, selectedDay = null)

    fun toggleDay(day: Int): ScheduleFilter =
        ScheduleFilter(monthOffset = monthOffset, selectedDay = if (selectedDay == day) null else day)
}
