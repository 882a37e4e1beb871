/*
 * Renders CourseDetailScreen for kind 0 and HomeTopSection for any other kind. Both take index,
 * then flags with bit 0 forced on, then the O.k_2, then the NavActions last. That order differs
 * from the other wrappers here.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;

public final class HomeLambda implements Function2 {
    // Selects which composable this instance renders
    public final int kind;
    public final int index;
    public final NavActions owner;
    public final int flags;

    /**
     * Arguments come as index, flags, kind, NavActions; flags 2 later reaches O.u_2.d as 3.
     */
    public HomeLambda(int i, int i2, int i3, NavActions navActions) {
        this.kind = i3;
        this.index = i;
        this.owner = navActions;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                CourseDetailScreenKt.CourseDetailScreen(this.index, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.owner);
                return Unit.INSTANCE;
            default:
                HomeScreenKt2.HomeTopSection(this.index, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.owner);
                return Unit.INSTANCE;
        }
    }
}
