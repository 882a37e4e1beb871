/*
 * Captures a Calendar, an ArrayList, a selected Integer and four handlers. Each e call renders
 * LiveScheduleScreenKt.CalendarGrid with them, the composer, and the flags from $$changed with bit
 * 0 forced on.
 */
package com.gartevio.guoxue.ui.ucenter;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarPickerLambda implements Z3.p_2 {
    /**
     * The Calendar and the ArrayList are mutable objects held by reference, so any change made to
     * them after construction shows up in the next forwarded call.
     */
    public final Calendar $calendar;
    public final ArrayList $courseMap;
    public final Integer $selectedDate;
    public final Z3.a_2 $onDateSelected;
    public final Z3.l_2 $onMonthChanged;
    public final Z3.a_2 $onDateClick;
    public final Z3.a_2 $onLogin;
    public final int $$changed;

    public CalendarPickerLambda(Calendar calendar, ArrayList courseMap, Integer selectedDate, Z3.a_2 onDateSelected, Z3.l_2 onMonthChanged, Z3.a_2 onDateClick, Z3.a_2 onLogin, int changed) {
        this.$calendar = calendar;
        this.$courseMap = courseMap;
        this.$selectedDate = selectedDate;
        this.$onDateSelected = onDateSelected;
        this.$onMonthChanged = onMonthChanged;
        this.$onDateClick = onDateClick;
        this.$onLogin = onLogin;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).getClass();
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        LiveScheduleScreenKt.CalendarGrid(this.$calendar, this.$courseMap, this.$selectedDate, this.$onDateSelected, this.$onMonthChanged, this.$onDateClick, this.$onLogin, composerState, updatedFlags);
        return M3.r_2.a;
    }
}
