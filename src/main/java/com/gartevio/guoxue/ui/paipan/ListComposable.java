/*
 * Stores a list, an index, a selection callback, an int, a float and flag bits so that e can later
 * call PaipanComposablesKt.SelectableChipRow with them.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ListComposable implements Z3.p_2 {
    public final int $changed;
    public final int $index;
    public final Z3.l_2 onSelect;
    public final float padding;
    public final List spacing;
    public final int value;

    public ListComposable(List spacing, int index, Z3.l_2 onSelect, int value, float padding, int changed) {
        this.spacing = spacing;
        this.$index = index;
        this.onSelect = onSelect;
        this.value = value;
        this.padding = padding;
        this.$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object obj) {
        O.k_2 composer2 = (O.k_2) composer;
        // Fields are passed positionally in constructor order, spacing first, and bit 0 of
        // $changed is set before the flags go through O.u_2.d.
        PaipanComposablesKt.SelectableChipRow(this.spacing, this.$index, this.onSelect, this.value, this.padding, composer2, O.u_2.d(this.$changed | 1));
        return M3.r_2.a;
    }
}
