/*
 * Holds the list, the two float sizes and the enabled flag for VerticalCharColumn, and calls it
 * again with them each time e() receives a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class PaipanListInvoker implements Z3.p_2 {
    public final List items;
    public final float startSize;
    public final float endSize;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    public PaipanListInvoker(List items, float startSize, float endSize, boolean enabled, int changed, int defaults) {
        this.items = items;
        this.startSize = startSize;
        this.endSize = endSize;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into changed before O.u_2.d, so 2 becomes 3; defaults is passed
        // unchanged after the flags.
        int updatedFlags = O.u_2.d(this.changed | 1);
        PaipanComposablesKt.VerticalCharColumn(this.items, this.startSize, this.endSize, this.enabled, composer, updatedFlags, this.defaults);
        return M3.r_2.a;
    }
}
