/*
 * Stores a source, a list, a flag, a selection callback and changedFlags, and when invoked passes
 * them to ZiweiClassicScreensKt.ChartPanel together with the first argument cast to O.k_2.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class PaipanListAction implements Z3.p_2 {
    public final x3.q_2 source;
    public final List items;
    public final boolean enabled;
    public final Z3.l_2 onSelect;
    public final int changedFlags;

    public PaipanListAction(x3.q_2 source, List items, boolean enabled,
                             Z3.l_2 onSelect, int changedFlags) {
        this.source = source;
        this.items = items;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).intValue();
        // changedFlags reaches O.u_2.d with bit 0 set, so 8 becomes 9.
        int updated = O.u_2.d(this.changedFlags | 1);
        ZiweiClassicScreensKt.ChartPanel(this.source, this.items, this.enabled, this.onSelect, composer, updated);
        return M3.r_2.a;
    }
}
