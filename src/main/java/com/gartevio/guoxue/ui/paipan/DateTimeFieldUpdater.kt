/*
 * Parses one edited field as an integer, writes it into the date or time state chosen by name, and
 * then resets a shared state to null.
 */
package com.gartevio.guoxue.ui.paipan

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class DateTimeFieldUpdater(
    private val fieldName: String,
    private val yearState: MutableIntState,
    private val monthState: MutableIntState,
    private val dayState: MutableIntState,
    private val hourState: MutableIntState,
    private val minuteState: MutableIntState,
    private val panState: MutableIntState,
    private val lunarYearState: MutableIntState,
    private val lunarMonthState: MutableIntState,
    private val lunarDayState: MutableIntState,
    private val lunarHourState: MutableIntState,
    private val extraState: MutableIntState,
    private val clearedState: MutableState<Any?>,
) : (String) -> Unit {
    override fun invoke(v: String) {
        // toInt throws NumberFormatException on blank or non-numeric text such as "" or "12a", so
        // callers must pass digits only.
        val n = v.toInt()
        // Unknown names, including a misspelled one, land in extraState instead of failing.
        when (fieldName) {
            "year" -> yearState.intValue = n
            "month" -> monthState.intValue = n
            "day" -> dayState.intValue = n
            "hour" -> hourState.intValue = n
            "minute" -> minuteState.intValue = n
            "pan" -> panState.intValue = n
            "ly" -> lunarYearState.intValue = n
            "lm" -> lunarMonthState.intValue = n
            "ld" -> lunarDayState.intValue = n
            "lh" -> lunarHourState.intValue = n
            else -> extraState.intValue = n
        }
        // This runs after every update whatever the field, so any edit clears it.
        clearedState.value = null
    }
}
