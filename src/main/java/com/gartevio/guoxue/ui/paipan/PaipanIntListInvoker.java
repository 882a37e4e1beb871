/*
 * Keeps the list, selected index, select callback and extra int for SelectableTabRow, and calls it
 * again with them each time e() gets a composer and an Integer.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class PaipanIntListInvoker implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final int extraValue;
    public final int changed;
    public final int defaults;

    public PaipanIntListInvoker(List items, int selectedIndex, Function1 onSelect, int extraValue, int changed, int defaults) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.extraValue = extraValue;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into changed before updateChangedFlags, so 4 becomes 5; defaults is passed
        // after the flags as stored.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaipanComposablesKt.SelectableTabRow(this.items, this.selectedIndex, this.onSelect, this.extraValue, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
