/*
 * Holds the arguments of StudyScreenKt.StudyListContent and calls it again with the Composer
 * passed to invoke. The arguments are four lists, a set, four flags, the LayoutMetrics and
 * NavActions, five Function1 callbacks, a Function0, two StudySortOrder values and a Modifier. Two
 * flag ints follow the Composer, and Unit is returned.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class StudyFooterBlock implements Function2 {
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final int flags;
    public final int extra;
    public final List list1;
    public final List list2;
    public final List list3;
    public final List list4;
    public final Set set;
    public final Function1 onClick1;
    public final Function1 onClick2;
    public final Function1 onClick3;
    public final Function1 onClick4;
    public final Function1 onClick5;
    public final Function0 action;
    public final NavActions navState;
    public final LayoutMetrics navCallbacks;
    public final StudySortOrder speedAction;
    public final StudySortOrder speedAction2;
    public final Modifier textStyle;

    /**
     * Parameter order matches the StudyListContent call, not the field declarations. navState and
     * textStyle come last, just before the two ints, so any new argument must be placed at the
     * same point in both places.
     */
    public StudyFooterBlock(List list1, List list2, List list3, List list4, Set set, boolean flag1, boolean flag2, LayoutMetrics navCallbacks, boolean flag3, Function1 onClick1, StudySortOrder speedAction, StudySortOrder speedAction2, Function1 onClick2, Function1 onClick3, boolean flag4, Function1 onClick4, Function0 action, Function1 onClick5, NavActions navState, Modifier textStyle, int flags, int extra) {
        this.list1 = list1;
        this.list2 = list2;
        this.list3 = list3;
        this.list4 = list4;
        this.set = set;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.navCallbacks = navCallbacks;
        this.flag3 = flag3;
        this.onClick1 = onClick1;
        this.speedAction = speedAction;
        this.speedAction2 = speedAction2;
        this.onClick2 = onClick2;
        this.onClick3 = onClick3;
        this.flag4 = flag4;
        this.onClick4 = onClick4;
        this.action = action;
        this.onClick5 = onClick5;
        this.navState = navState;
        this.textStyle = textStyle;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on flags alone; extra is the second flag int and goes through updateChangedFlags
        // unchanged. So flags 0 and extra 4 arrive as the results for 1 and 4.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.extra);
        // onClick1 comes before both StudySortOrder values, and onClick4 and action come after
        // flag4, mirroring the constructor.
        StudyScreenKt.StudyListContent(this.list1, this.list2, this.list3, this.list4, this.set, this.flag1, this.flag2, this.navCallbacks, this.flag3, this.onClick1, this.speedAction, this.speedAction2, this.onClick2, this.onClick3, this.flag4, this.onClick4, this.action, this.onClick5, this.navState, this.textStyle, composer, changedFlags, changedFlags2);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
