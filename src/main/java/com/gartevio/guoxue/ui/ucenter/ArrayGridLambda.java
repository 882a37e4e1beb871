/*
 * Captures two ints, an ArrayList, an Integer and four handlers, and renders
 * CourseScheduleKt.CalendarMonth with them on each e call, followed by the composer and the
 * adjusted flags.
 */
package com.gartevio.guoxue.ui.ucenter;

import java.util.ArrayList;

public final class ArrayGridLambda implements Z3.p_2 {
    public final int $answerModeText;
    public final int $showSelector;
    /**
     * Held by reference, so elements added to the list elsewhere are visible on the next call.
     */
    public final ArrayList $courseMap;
    public final Integer $boxRequired;
    public final Z3.a_2 $boxOptional;
    public final Z3.l_2 $selectedFiles;
    public final Z3.a_2 $onDateSelected;
    public final Z3.a_2 $onMonthChanged;
    public final int $$changed;

    public ArrayGridLambda(int answerModeText, int showSelector, ArrayList courseMap, Integer boxRequired, Z3.a_2 boxOptional, Z3.l_2 selectedFiles, Z3.a_2 onDateSelected, Z3.a_2 onMonthChanged, int changed) {
        this.$answerModeText = answerModeText;
        this.$showSelector = showSelector;
        this.$courseMap = courseMap;
        this.$boxRequired = boxRequired;
        this.$boxOptional = boxOptional;
        this.$selectedFiles = selectedFiles;
        this.$onDateSelected = onDateSelected;
        this.$onMonthChanged = onMonthChanged;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).getClass();
        // A null second argument to e fails at the getClass call above; otherwise its value is
        // ignored. Only $$changed, with bit 0 set, reaches the callee, so 8 becomes 9.
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        CourseScheduleKt.CalendarMonth(this.$answerModeText, this.$showSelector, this.$courseMap, this.$boxRequired, this.$boxOptional, this.$selectedFiles, this.$onDateSelected, this.$onMonthChanged, composerState, updatedFlags);
        return M3.r_2.a;
    }
}
