/*
 * Behaves exactly like CourseListLambda: it stores the same arguments and replays
 * LessonScreenKt.CatalogTab from e, with the first argument of e as the Composer parameter.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CourseCatalog;

public final class CourseListAltLambda implements Function2 {
    public final CourseCatalog $courses;
    public final int $selectedIndex;
    public final androidx.compose.ui.Modifier $modifier;
    public final int $points;
    public final String $total;
    public final String $unitLabel;
    public final Function1 $earnedPoints;
    public final int $changed;
    public final int $default;

    /**
     * The fields are filled in argument order, with the changed value and the default value as the
     * last two ints, in that order.
     */
    public CourseListAltLambda(CourseCatalog courseCatalog, int i, androidx.compose.ui.Modifier modifier, int i2, String str, String str2, Function1 function1, int i3, int i4) {
        this.$courses = courseCatalog;
        this.$selectedIndex = i;
        this.$modifier = modifier;
        this.$points = i2;
        this.$total = str;
        this.$unitLabel = str2;
        this.$earnedPoints = function1;
        this.$changed = i3;
        this.$default = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only $changed is adjusted. For example, a changed of 0 and a default of 4 are passed as
        // updateChangedFlags(1) and 4.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function1 function1 = this.$earnedPoints;
        int i = this.$default;
        LessonScreenKt.CatalogTab(this.$courses, this.$selectedIndex, this.$modifier, this.$points, this.$total, this.$unitLabel, null, function1, h, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
