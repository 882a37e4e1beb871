/*
 * Keeps every argument of one NavRailKt.NavRail call and repeats that call when e runs, with p0
 * cast to O.k_2 and p1 ignored.
 */
package com.gartevio.guoxue.ui.nav;

import java.util.List;
import java.util.Set;

public final class NavContentLambda implements Z3.p_2 {
    public final NavTab $select;
    public final List $primary;
    public final Set $selected;
    public final int $unselectedAlpha;
    public final Z3.l_2 $onSelect;
    public final Z3.a_2 $onSearch;
    public final Z3.a_2 $onAdd;
    public final Z3.a_2 $onToggle;
    /**
     * These are the stored flags. e ORs in bit 1 and passes the result through O.u_2.d before the
     * call, so the field itself never changes.
     */
    public final int $$changed;

    public NavContentLambda(NavTab $select, List $primary, Set $selected, int $unselectedAlpha, Z3.l_2 $onSelect, Z3.a_2 $onSearch, Z3.a_2 $onAdd, Z3.a_2 $onToggle, int $$changed) {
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
    public final Object e(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        int $changed = O.u_2.d(this.$$changed | 1);
        // The arguments keep the constructor order, with composer and the adjusted flags added at
        // the end.
        NavRailKt.NavRail(this.$select, this.$primary, this.$selected, this.$unselectedAlpha, this.$onSelect, this.$onSearch, this.$onAdd, this.$onToggle, composer, $changed);
        return M3.r_2.a;
    }
}
