/*
 * Stores one NavTab with its selected and open flags and its click callback. On each e call it
 * draws that tab again through NavRailKt.NavItem, using p0 as the O.k_2 and the stored flags with
 * bit 1 set through O.u_2.d.
 */
package com.gartevio.guoxue.ui.nav;

public final class NavToggleLambda implements Z3.p_2 {
    public final NavTab $this_NavItem;
    public final boolean $selected;
    public final boolean $open;
    public final Z3.a_2 $onClick;
    public final int $$changed;

    public NavToggleLambda(NavTab $this_NavItem, boolean $selected, boolean $open, Z3.a_2 $onClick, int $$changed) {
        this.$this_NavItem = $this_NavItem;
        this.$selected = $selected;
        this.$open = $open;
        this.$onClick = $onClick;
        this.$$changed = $$changed;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        int $changed = O.u_2.d(this.$$changed | 1);
        NavRailKt.NavItem(this.$this_NavItem, this.$selected, this.$open, this.$onClick, composer, $changed);
        return M3.r_2.a;
    }
}
