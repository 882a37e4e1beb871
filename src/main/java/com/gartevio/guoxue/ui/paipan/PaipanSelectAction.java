/*
 * Stores the arguments for PaipanScreenKt.CardRow and calls it when invoked. It passes the first
 * argument as O.k_2 and requires the second to be an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanSelectAction implements Z3.p_2 {
    public final int index;
    public final int count;
    public final boolean enabled;
    public final W.a_2 item;
    public final int flags;
    public final int extra;

    public PaipanSelectAction(int index, int count, boolean enabled, W.a_2 item,
                                 int flags, int extra) {
        this.index = index;
        this.count = count;
        this.enabled = enabled;
        this.item = item;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object e(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        ((Integer) o1).getClass();
        // Bit 0 of flags is always set, so 0 becomes 1 before O.u_2.d.
        int updated = O.u_2.d(this.flags | 1);
        // extra comes last in this call, after the composer and the updated flags, unlike its
        // place in the constructor.
        PaipanScreenKt.CardRow(this.index, this.count, this.enabled, this.item, composer, updated, this.extra);
        return M3.r_2.a;
    }
}
