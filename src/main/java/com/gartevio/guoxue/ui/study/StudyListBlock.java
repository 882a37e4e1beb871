/*
 * Keeps the NavActions, enabled flag, EnrollingClassroom and two Function1 callbacks for
 * StudyScreenKt.ClassSection, and calls it again with the Composer handed to invoke, returning
 * Unit.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import com.gartevio.guoxue.data.EnrollingClassroom;
import com.gartevio.guoxue.ui.nav.NavActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StudyListBlock implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final EnrollingClassroom data;
    public final NavActions navState;
    public final Function1 onClick1;
    public final Function1 onClick2;

    /**
     * onClick1 and onClick2 have the same type, so swapping them at the call site would compile
     * and silently exchange the two handlers.
     */
    public StudyListBlock(NavActions navState, boolean enabled, EnrollingClassroom data, Function1 onClick1, Function1 onClick2, int flags) {
        this.navState = navState;
        this.enabled = enabled;
        this.data = data;
        this.onClick1 = onClick1;
        this.onClick2 = onClick2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // There is a single flag int here, with bit 0 forced on, and no second int.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StudyScreenKt.ClassSection(this.navState, this.enabled, this.data, this.onClick1, this.onClick2, composer, changedFlags);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
