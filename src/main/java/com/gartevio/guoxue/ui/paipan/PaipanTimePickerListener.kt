/*
 * The time half of the date-then-time picker that PaipanDatePickerListener opens: once a time is
 * set, a copy of the calendar takes the picked date and time and goes into the state holder.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.TimePickerDialog
import android.widget.TimePicker
import androidx.compose.runtime.MutableState
import java.util.Calendar

/** 日期选定后再选时间；时间选定才把新的 Calendar 写回状态。 */
class PaipanTimePickerListener(
    private val calendar: Calendar,
    private val year: Int,
    private val month: Int,
    private val day: Int,
    private val state: MutableState<Any?>,
) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val picked = calendar.clone() as Calendar
        picked.set(year, month, day, hourOfDay, minute)
        state.value = picked
    }
}
