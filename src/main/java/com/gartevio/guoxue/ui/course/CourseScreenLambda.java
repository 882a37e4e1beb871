/*
 * Captures the arguments of CourseUiKt.CourseBottomBar. Each time e is called with a composer, it
 * calls that function again with the same values in constructor order.
 */
package com.gartevio.guoxue.ui.course;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CourseDetail;
import com.gartevio.guoxue.data.OrderPreview;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class CourseScreenLambda implements Function2 {
    public final DensityScale $preview;
    public final CoursePage $action;
    public final CourseDetail $course;
    public final OrderPreview $order;
    public final boolean $enableAudio;
    public final Function0 $bar;
    public final Function0 $bottomBar;
    public final int $$changed;

    public CourseScreenLambda(DensityScale densityScale, CoursePage coursePage, CourseDetail course, OrderPreview orderPreview, boolean z, Function0 function0, Function0 function02, int i02) {
        this.$preview = densityScale;
        this.$action = coursePage;
        this.$course = course;
        this.$order = orderPreview;
        this.$enableAudio = z;
        this.$bar = function0;
        this.$bottomBar = function02;
        this.$$changed = i02;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Unboxing the Integer throws on null; otherwise the number is ignored. $$changed goes
        // through updateChangedFlags with bit 0 set, so a stored 0 arrives as updateChangedFlags(1).
        CourseUiKt.CourseBottomBar(this.$preview, this.$action, this.$course, this.$order, this.$enableAudio, this.$bar, this.$bottomBar, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
