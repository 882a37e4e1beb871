/*
 * Captures two ints, an ArrayList, an Integer and four handlers, and renders
 * CourseScheduleKt.CalendarMonth with them on each e call, followed by the composer and the
 * adjusted flags.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

public final class ArrayGridLambda implements Function2 {
    public final int $answerModeText;
    public final int $showSelector;
    /**
     * Held by reference, so elements added to the list elsewhere are visible on the next call.
     */
    public final ArrayList $courseMap;
    public final Integer $boxRequired;
    public final Function0 $boxOptional;
    public final Function1 $selectedFiles;
    public final Function0 $onDateSelected;
    public final Function0 $onMonthChanged;
    public final int $$changed;

    public ArrayGridLambda(int answerModeText, int showSelector, ArrayList courseMap, Integer boxRequired, Function0 boxOptional, Function1 selectedFiles, Function0 onDateSelected, Function0 onMonthChanged, int changed) {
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
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).getClass();
        // A null second argument to e fails at the getClass call above; otherwise its value is
        // ignored. Only $$changed, with bit 0 set, reaches the callee, so 8 becomes 9.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        CourseScheduleKt.CalendarMonth(this.$answerModeText, this.$showSelector, this.$courseMap, this.$boxRequired, this.$boxOptional, this.$selectedFiles, this.$onDateSelected, this.$onMonthChanged, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
