/*
 * Function2 callback that draws one of three composables, each taking a single click handler:
 * OrderListScreenKt.payButton for variant 0, LearnComposables.FontSizeLabel for 1,
 * BuyScreenKt.BackHeader otherwise. Each call forwards $onClick, the Composer and the stored flags
 * with bit 0 set.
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

import com.gartevio.guoxue.ui.learn.LearnComposables;
import com.gartevio.guoxue.ui.order.BuyScreenKt;

public final class ShopDispatchAction implements Function2 {
    // Selects which composable this instance renders.
    public final int variant;
    public final Function0<Unit> $onClick;
    public final int $$changed;

    /**
     * Argument order is flags, variant, handler; passing the variant first would store it as the
     * flags.
     */
    public ShopDispatchAction(int i, int i2, Function0 function0) {
        this.variant = i2;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Each branch unboxes and discards the Integer argument first, so a null one throws in
        // every variant.
        switch (this.variant) {
            case 0:
                ((Integer) obj2).intValue();
                OrderListScreenKt.payButton(this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                LearnComposables.FontSizeLabel(this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            // Any variant other than 0 and 1 lands here, so an out-of-range value still draws
            // BackHeader.
            default:
                ((Integer) obj2).intValue();
                BuyScreenKt.BackHeader(this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
