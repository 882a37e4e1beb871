/*
 * Opens the system date picker seeded from a Calendar and hands the picked date, as a copy of that
 * Calendar with the new year, month and day, to the callback.
 */
package com.gartevio.guoxue.ui.paipan

import android.app.DatePickerDialog
import android.content.Context
import java.util.Calendar

/** 弹出系统日期选择器，选定后回传新的 Calendar。 */
fun showDatePicker(ctx: Context, cal: Calendar, onPicked: (Calendar) -> Any?) {
    DatePickerDialog(ctx, { _, y, m, d ->
        val picked = cal.clone() as Calendar
        picked.set(y, m, d)
        onPicked(picked)
    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
}
