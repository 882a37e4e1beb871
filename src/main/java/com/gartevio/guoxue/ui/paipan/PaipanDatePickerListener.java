/*
 * Date picker callback that chains into a time picker. After a date is picked, it opens a 24-hour
 * TimePickerDialog with a PaipanTimePickerListener. That listener receives the shared calendar,
 * the picked year, month and day, and the state holder.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import java.util.Calendar;

public final class PaipanDatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final Context context;
    public final Calendar calendar;
    public final MutableState state;

    public PaipanDatePickerListener(Context context, Calendar calendar, MutableState state) {
        this.context = context;
        this.calendar = calendar;
        this.state = state;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        PaipanTimePickerListener timeListener = new PaipanTimePickerListener(this.calendar, i, i2, i3, this.state);
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the time dialog opens at the
        // time already held in the calendar.
        int hour = this.calendar.get(11);
        int minute = this.calendar.get(12);
        new TimePickerDialog(this.context, timeListener, hour, minute, true).show();
    }
}
