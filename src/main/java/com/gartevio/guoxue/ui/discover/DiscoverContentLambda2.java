/*
 * Supplies a Composer-taking function that calls CourseListScreenPadKt.ListPane with twenty-three
 * values captured at construction and three changed masks, then returns Unit. Its field layout and
 * argument mapping are the same as those DiscoverContentLambda uses for CourseListScreen, so both
 * targets receive the same argument list. A change to ListPane's signature needs matching changes
 * to the fields, the constructor and invoke here.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverContentLambda2 implements Function2 {
    public final NavActions f$0;
    public final NavDestination f$1;
    public final Function1 f$10;
    public final Function0 f$11;
    public final Function1 f$12;
    public final String f$17;
    public final List f$18;
    public final boolean f$19;
    public final Function1 f$2;
    public final boolean f$20;
    public final String f$21;
    public final boolean f$22;
    public final boolean f$23;
    public final Function1 f$24;
    public final Function0 f$25;
    public final int f$27;
    public final CourseFilter f$3;
    public final int f$30;
    public final int f$31;
    public final int f$32;
    public final List f$4;
    public final int f$5;
    public final Function1 f$6;
    public final Function1 f$7;
    public final List f$8;
    public final boolean f$9;

    /**
     * Values are stored out of numeric order: the list goes to f$4 before courseFilter goes to
     * f$3, str goes to f$17 and z3 to f$23. The last three ints are the masks f$30 to f$32.
     */
    public DiscoverContentLambda2(NavActions navActions, NavDestination navDestination, Function1 function1, List list, CourseFilter courseFilter, int i, Function1 function12, Function1 function13, List list2, boolean z, String str, boolean z2, boolean z3, Function0 function0, Function1 function14, List list3, boolean z4, String str2, int i2, boolean z5, Function0 function02, Function1 function15, Function1 function16, int i3, int i4, int i5) {
        this.f$0 = navActions;
        this.f$1 = navDestination;
        this.f$2 = function1;
        this.f$4 = list;
        this.f$3 = courseFilter;
        this.f$5 = i;
        this.f$6 = function12;
        this.f$7 = function13;
        this.f$8 = list2;
        this.f$9 = z;
        this.f$17 = str;
        this.f$19 = z2;
        this.f$23 = z3;
        this.f$25 = function0;
        this.f$10 = function14;
        this.f$18 = list3;
        this.f$20 = z4;
        this.f$21 = str2;
        this.f$27 = i2;
        this.f$22 = z5;
        this.f$11 = function02;
        this.f$24 = function15;
        this.f$12 = function16;
        this.f$30 = i3;
        this.f$31 = i4;
        this.f$32 = i5;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int $force = this.f$30;
        // Only the first mask gets the force bit; f$31 and f$32 hold the change flags for
        // parameters that do not fit in the first int, and they are adjusted without forcing.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($force | 1);
        int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.f$31);
        int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.f$32);
        // Once the field numbers are mapped back, the arguments appear in exactly the
        // constructor's parameter order.
        CourseListScreenPadKt.ListPane(this.f$0, this.f$1, this.f$2, this.f$4, this.f$3, this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, this.f$17, this.f$19, this.f$23, this.f$25, this.f$10, this.f$18, this.f$20, this.f$21, this.f$27, this.f$22, this.f$11, this.f$24, this.f$12, $composer, $dirty, $dirty1, $dirty2);
        return Unit.INSTANCE;
    }
}
