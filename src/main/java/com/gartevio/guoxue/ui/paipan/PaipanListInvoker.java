/*
 * Holds the list, the two float sizes and the enabled flag for VerticalCharColumn, and calls it
 * again with them each time e() receives a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PaipanListInvoker implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into changed before updateChangedFlags, so 2 becomes 3; defaults is passed
        // unchanged after the flags.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaipanComposablesKt.VerticalCharColumn(this.items, this.startSize, this.endSize, this.enabled, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
