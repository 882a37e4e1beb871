/*
 * Function2 callback that draws a text composable from a captured string, boolean and click
 * handler. Variant 0 draws ShopChipsKt.FilterChip and any other value draws
 * DiscoverCards.ExpandableText. Both receive the same argument order, ending with the Composer and
 * the flags with bit 0 set.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.discover.DiscoverCards;

public final class ShopBindAction implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final String $text;
    public final boolean $expanded;
    public final Function0<Unit> $onClick;
    public final int $$changed;

    /**
     * The variant comes last, after the flags; for example (text, true, handler, 0, 1) draws
     * ExpandableText with flags 0, passed on as 1.
     */
    public ShopBindAction(String str, boolean z, Function0<Unit> function0, int i, int i2) {
        this.variant = i2;
        this.$text = str;
        this.$expanded = z;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                ShopChipsKt.FilterChip(this.$text, this.$expanded, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                DiscoverCards.ExpandableText(this.$text, this.$expanded, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
