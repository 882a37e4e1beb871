/*
 * Stores one NavTab with its selected and open flags and its click callback. On each e call it
 * draws that tab again through NavRailKt.NavItem, using p0 as the Composer and the stored flags with
 * bit 1 set through updateChangedFlags.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavToggleLambda implements Function2 {
    public final NavTab $this_NavItem;
    public final boolean $selected;
    public final boolean $open;
    public final Function0 $onClick;
    public final int $$changed;

    public NavToggleLambda(NavTab $this_NavItem, boolean $selected, boolean $open, Function0 $onClick, int $$changed) {
        this.$this_NavItem = $this_NavItem;
        this.$selected = $selected;
        this.$open = $open;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NavRailKt.NavItem(this.$this_NavItem, this.$selected, this.$open, this.$onClick, composer, $changed);
        return Unit.INSTANCE;
    }
}
