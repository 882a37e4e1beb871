/*
 * Handles the time picker's result: it combines a fixed date with the chosen hour and minute and
 * passes a new Calendar to onTimeChosen.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.TimePickerDialog
import android.widget.TimePicker
import java.util.Calendar

class CalendarTimeSetListener constructor(
    val onTimeChosen: (Calendar) -> kotlin.Unit,
    val calendar: Calendar,
    val year: Int,
    val month: Int,
    val day: Int,
) : TimePickerDialog.OnTimeSetListener {


    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Cloning leaves the captured calendar unchanged, and its seconds and milliseconds carry
        // over into the result.
        val c = calendar.clone() as Calendar
        c.set(this.year, this.month, this.day, hourOfDay, minute)
        onTimeChosen(c)
    }
}
