/*
 * Stores a source, a list, a flag, a selection callback and changedFlags, and when invoked passes
 * them to ZiweiClassicScreensKt.ChartPanel together with the first argument cast to O.k_2.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PaipanListAction implements Function2 {
    public final com.google.gson.JsonObject source;
    public final List items;
    public final boolean enabled;
    public final Function1 onSelect;
    public final int changedFlags;

    public PaipanListAction(com.google.gson.JsonObject source, List items, boolean enabled,
                             Function1 onSelect, int changedFlags) {
        this.source = source;
        this.items = items;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).intValue();
        // changedFlags reaches O.u_2.d with bit 0 set, so 8 becomes 9.
        int updated = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ZiweiClassicScreensKt.ChartPanel(this.source, this.items, this.enabled, this.onSelect, composer, updated);
        return Unit.INSTANCE;
    }
}
