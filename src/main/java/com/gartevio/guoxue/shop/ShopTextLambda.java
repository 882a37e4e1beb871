/*
 * Holds every argument for a single showLabelValueRow call and replays them on each e call. It
 * uses the composer from the first argument and a flags value derived from changed.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Composable callback that renders a label/value row.
public final class ShopTextLambda implements Function2 {
    public final String label;
    public final String value;
    public final long iconSize;
    public final float labelColWeight;
    public final boolean selectable;
    public final int changed;
    public final int defaults;

    /**
     * Parameter order differs from field order; positional callers must pass weight, changed,
     * defaults, iconSize, label, value, selectable.
     */
    public ShopTextLambda(float labelColWeight, int changed, int defaults, long iconSize, String label, String value, boolean selectable) {
        this.label = label;
        this.value = value;
        this.iconSize = iconSize;
        this.labelColWeight = labelColWeight;
        this.selectable = selectable;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Example: changed = 2 gives 2 | 1 = 3 before updateChangedFlags; defaults is forwarded unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // showLabelValueRow takes its arguments in yet another order, with composer placed between
        // iconSize and label.
        OrderSheetsKt.showLabelValueRow(this.label, this.value, this.iconSize, this.labelColWeight, this.selectable, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
