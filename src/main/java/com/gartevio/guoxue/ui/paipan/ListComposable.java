/*
 * Stores a list, an index, a selection callback, an int, a float and flag bits so that e can later
 * call PaipanComposablesKt.SelectableChipRow with them.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListComposable implements Function2 {
    public final int $changed;
    public final int $index;
    public final Function1 onSelect;
    public final float padding;
    public final List spacing;
    public final int value;

    public ListComposable(List spacing, int index, Function1 onSelect, int value, float padding, int changed) {
        this.spacing = spacing;
        this.$index = index;
        this.onSelect = onSelect;
        this.value = value;
        this.padding = padding;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // Fields are passed positionally in constructor order, spacing first, and bit 0 of
        // $changed is set before the flags go through updateChangedFlags.
        PaipanComposablesKt.SelectableChipRow(this.spacing, this.$index, this.onSelect, this.value, this.padding, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
