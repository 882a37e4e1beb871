/*
 * Keeps the arguments of one NavRailKt.NavItemList call and repeats it whenever e runs; p0 is cast
 * to Composer and p1 is ignored.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class NavListLambda implements Function2 {
    public final NavTab $select;
    public final List $primary;
    public final Set $selected;
    public final int $unselectedAlpha;
    public final Function1 $onSelect;
    /**
     * Passed through unchanged as the sixth argument; this class never reads it.
     */
    public final androidx.compose.ui.Modifier $trackingModifier;
    public final int $$changed;

    public NavListLambda(NavTab $select, List $primary, Set $selected, int $unselectedAlpha, Function1 $onSelect, androidx.compose.ui.Modifier $trackingModifier, int $$changed) {
        this.$select = $select;
        this.$primary = $primary;
        this.$selected = $selected;
        this.$unselectedAlpha = $unselectedAlpha;
        this.$onSelect = $onSelect;
        this.$trackingModifier = $trackingModifier;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Bit 1 is set on a copy of the stored flags before updateChangedFlags, each time e runs.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NavRailKt.NavItemList(this.$select, this.$primary, this.$selected, this.$unselectedAlpha, this.$onSelect, this.$trackingModifier, composer, $changed);
        return Unit.INSTANCE;
    }
}
