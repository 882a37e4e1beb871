/*
 * Keeps every argument of one NavRailKt.NavRail call and repeats that call when e runs, with p0
 * cast to Composer and p1 ignored.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class NavContentLambda implements Function2 {
    public final NavTab $select;
    public final List $primary;
    public final Set $selected;
    public final int $unselectedAlpha;
    public final Function1 $onSelect;
    public final Function0 $onSearch;
    public final Function0 $onAdd;
    public final Function0 $onToggle;
    /**
     * These are the stored flags. e ORs in bit 1 and passes the result through updateChangedFlags before the
     * call, so the field itself never changes.
     */
    public final int $$changed;

    public NavContentLambda(NavTab $select, List $primary, Set $selected, int $unselectedAlpha, Function1 $onSelect, Function0 $onSearch, Function0 $onAdd, Function0 $onToggle, int $$changed) {
        this.$select = $select;
        this.$primary = $primary;
        this.$selected = $selected;
        this.$unselectedAlpha = $unselectedAlpha;
        this.$onSelect = $onSelect;
        this.$onSearch = $onSearch;
        this.$onAdd = $onAdd;
        this.$onToggle = $onToggle;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The arguments keep the constructor order, with composer and the adjusted flags added at
        // the end.
        NavRailKt.NavRail(this.$select, this.$primary, this.$selected, this.$unselectedAlpha, this.$onSelect, this.$onSearch, this.$onAdd, this.$onToggle, composer, $changed);
        return Unit.INSTANCE;
    }
}
