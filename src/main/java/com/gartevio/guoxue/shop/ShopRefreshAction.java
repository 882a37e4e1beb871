/*
 * Function2 callback that draws either ShopComponentsKt.PriceTag (variant 0) or
 * HomeScreenKt2.TagChip (variant 1) from a captured modifier and text. The variant is fixed by
 * which constructor is used: modifier-then-text gives 0, and text-then-modifier gives 1.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.home.HomeScreenKt2;

public final class ShopRefreshAction implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final androidx.compose.ui.Modifier $modifier;
    public final String $text;
    public final int $$changed;

    /**
     * The PriceTag overload; the two constructors differ only in parameter order.
     */
    public ShopRefreshAction(androidx.compose.ui.Modifier modifier, String str, int i) {
        this.variant = 0;
        this.$modifier = modifier;
        this.$text = str;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                // Both branches pass arguments in the same order: flags with bit 0 set (6 becomes
                // 7), Composer, modifier, text.
                ShopComponentsKt.PriceTag(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$text);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                HomeScreenKt2.TagChip(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$text);
                return Unit.INSTANCE;
        }
    }

    public ShopRefreshAction(String str, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 1;
        this.$text = str;
        this.$modifier = modifier;
        this.$$changed = i;
    }
}
