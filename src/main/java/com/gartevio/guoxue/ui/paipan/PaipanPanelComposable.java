/*
 * Captures every argument of PaipanComposablesKt.TopBarWithSelectableList, namely title, click
 * callback, item list, selected set, two floats and a long, so that the call can be replayed later
 * through e with whatever Composer instance it receives.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Set;

public final class PaipanPanelComposable implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final Function0 $onClick;
    public final String $title;
    public final float $weight;
    public final float $weight2;
    public final List items;
    public final long key;
    public final Set selected;

    public PaipanPanelComposable(String title, Function0 onClick, List items, Set selected, float weight, float weight2, long key2, int changed, int changed1) {
        this.$title = title;
        this.$onClick = onClick;
        this.items = items;
        this.selected = selected;
        this.$weight = weight;
        this.$weight2 = weight2;
        this.key = key2;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // Only the first flag word has bit 0 set and goes through updateChangedFlags; $changed1 is passed as
        // stored, and the list and set are handed over as the same objects the constructor got.
        PaipanComposablesKt.TopBarWithSelectableList(this.$title, this.$onClick, this.items, this.selected, this.$weight, this.$weight2, this.key, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}
