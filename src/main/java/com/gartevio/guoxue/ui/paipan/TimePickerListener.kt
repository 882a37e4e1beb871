/*
 * Applies a chosen time to a fixed date and publishes the result as a new Calendar in state.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar

private class TimePickerListener(
    private val calendar: Calendar,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val calendarState: MutableState<Calendar>,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        // Cloning leaves the given calendar untouched and gives the state a fresh object.
        val c = calendar.clone() as Calendar
        // Seconds and milliseconds carry over from the original calendar.
        c.set(year, month, day, hourOfDay, minute)
        calendarState.value = c
    }
}
