/*
 * Stores the arguments for PaipanScreenKt.CardRow and calls it when invoked. It passes the first
 * argument as O.k_2 and requires the second to be an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaipanSelectAction implements Function2 {
    public final int index;
    public final int count;
    public final boolean enabled;
    public final Function2 item;
    public final int flags;
    public final int extra;

    public PaipanSelectAction(int index, int count, boolean enabled, Function2 item,
                                 int flags, int extra) {
        this.index = index;
        this.count = count;
        this.enabled = enabled;
        this.item = item;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Bit 0 of flags is always set, so 0 becomes 1 before O.u_2.d.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // extra comes last in this call, after the composer and the updated flags, unlike its
        // place in the constructor.
        PaipanScreenKt.CardRow(this.index, this.count, this.enabled, this.item, composer, updated, this.extra);
        return Unit.INSTANCE;
    }
}
