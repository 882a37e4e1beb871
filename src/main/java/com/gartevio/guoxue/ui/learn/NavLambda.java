/*
 * Replays LearnContent.navBar from e with two captured ints, the NavActions object, the first
 * argument of e and the changed value with bit 0 set.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavLambda implements Function2 {
    public final int $selectedTab;
    public final int $watchFlavor;
    public final NavActions $navActions;
    public final int $changed;

    /**
     * The third int, not the second, is the changed value; NavActions comes last in the
     * constructor but third in the call.
     */
    public NavLambda(int i, int i2, int i3, NavActions navActions) {
        this.$selectedTab = i;
        this.$watchFlavor = i2;
        this.$navActions = navActions;
        this.$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).intValue();
        // For example, a captured changed of 0 is passed as O.u_2.d(1).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        LearnContent.navBar(this.$selectedTab, this.$watchFlavor, this.$navActions, h, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
