/*
 * Captures a Calendar, an ArrayList, a selected Integer and four handlers. Each e call renders
 * LiveScheduleScreenKt.CalendarGrid with them, the composer, and the flags from $$changed with bit
 * 0 forced on.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Calendar;

public final class CalendarPickerLambda implements Function2 {
    /**
     * The Calendar and the ArrayList are mutable objects held by reference, so any change made to
     * them after construction shows up in the next forwarded call.
     */
    public final Calendar $calendar;
    public final ArrayList $courseMap;
    public final Integer $selectedDate;
    public final Function0 $onDateSelected;
    public final Function1 $onMonthChanged;
    public final Function0 $onDateClick;
    public final Function0 $onLogin;
    public final int $$changed;

    public CalendarPickerLambda(Calendar calendar, ArrayList courseMap, Integer selectedDate, Function0 onDateSelected, Function1 onMonthChanged, Function0 onDateClick, Function0 onLogin, int changed) {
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
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).getClass();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        LiveScheduleScreenKt.CalendarGrid(this.$calendar, this.$courseMap, this.$selectedDate, this.$onDateSelected, this.$onMonthChanged, this.$onDateClick, this.$onLogin, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
