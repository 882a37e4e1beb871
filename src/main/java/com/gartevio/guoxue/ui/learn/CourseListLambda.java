/*
 * Stores the arguments for LearnContent.courseList and replays that call in e. It supplies the
 * first argument of e as the O.k_2 parameter and returns M3.r_2.a.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CourseCatalog;

public final class CourseListLambda implements Function2 {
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
     * Arguments are stored in the order received. The last two ints are the changed value and then
     * the default value, and swapping them would change which one gets bit 0 set.
     */
    public CourseListLambda(CourseCatalog courseCatalog, int i, androidx.compose.ui.Modifier modifier, int i2, String str, String str2, Function1 function1, int i3, int i4) {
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
        // Bit 0 is set on $changed only; for example, 10 becomes 11 before O.u_2.d. $default is
        // forwarded unchanged as the last argument.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function1 function1 = this.$earnedPoints;
        int i = this.$default;
        LearnContent.courseList(this.$courses, this.$selectedIndex, this.$modifier, this.$points, this.$total, this.$unitLabel, function1, h, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
