/*
 * Keeps the list, selected index, select callback and extra int for EightCharIntRow, and calls it
 * again with them each time e() gets a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class PaipanIntListInvoker implements Z3.p_2 {
    public final List items;
    public final int selectedIndex;
    public final Z3.l_2 onSelect;
    public final int extraValue;
    public final int changed;
    public final int defaults;

    public PaipanIntListInvoker(List items, int selectedIndex, Z3.l_2 onSelect, int extraValue, int changed, int defaults) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.extraValue = extraValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into changed before O.u_2.d, so 4 becomes 5; defaults is passed
        // after the flags as stored.
        int updatedFlags = O.u_2.d(this.changed | 1);
        PaipanComposablesKt.EightCharIntRow(this.items, this.selectedIndex, this.onSelect, this.extraValue, composer, updatedFlags, this.defaults);
        return M3.r_2.a;
    }
}
