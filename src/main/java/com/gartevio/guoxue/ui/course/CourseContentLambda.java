/*
 * Calls one of two screen functions with the captured navigator, int and flag, picking the target
 * from $type.
 */
package com.gartevio.guoxue.ui.course;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class CourseContentLambda implements Function2 {
    // 0 shows the course screen, 1 the home hero section
    public final int $type;
    public final int $this_composable;
    public final NavActions $navigator;
    public final boolean $padShell;
    public final int $$dirty;

    /**
     * Sets $type to 0. It is told apart from the other constructor only by parameter order: int
     * first, then NavActions.
     */
    public CourseContentLambda(int i02, NavActions navActions, boolean z, int i03) {
        this.$type = 0;
        this.$this_composable = i02;
        this.$navigator = navActions;
        this.$padShell = z;
        this.$$dirty = i03;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i02 = this.$type;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i02) {
            case 0:
                // getClass() only forces a NullPointerException on a null Integer. The value
                // itself is unused here, as is intValue() in the other branch.
                num.getClass();
                // Both branches pass $$dirty through updateChangedFlags with bit 0 set; for example, 6 goes
                // out as updateChangedFlags(7).
                CourseUiKt.CourseScreen(this.$this_composable, this.$navigator, this.$padShell, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                HomeScreenKt.HomeHeroSection(this.$navigator, this.$this_composable, this.$padShell, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * The NavActions-first order selects this constructor, which fixes $type to 1.
     */
    public CourseContentLambda(NavActions navActions, int i02, boolean z, int i03) {
        this.$type = 1;
        this.$navigator = navActions;
        this.$this_composable = i02;
        this.$padShell = z;
        this.$$dirty = i03;
    }
}
