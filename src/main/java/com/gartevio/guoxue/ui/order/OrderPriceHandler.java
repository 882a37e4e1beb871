/*
 * Replays BuyScreenKt.PaymentAmount with the captured price, the two booleans and the Function0
 * callback whenever e runs, forcing the low bit of flags on.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderPriceHandler implements Function2 {
    /**
     * Held as a boxed Double, so it may be null and is passed on as-is without unboxing.
     */
    public final Double price;

    public final boolean enabled;

    public final boolean visible;

    public final Function0 callback;

    public final int flags;

    public OrderPriceHandler(Double d, boolean z, boolean z2, Function0 function0, int i) {
        this.price = d;
        this.enabled = z;
        this.visible = z2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        BuyScreenKt.PaymentAmount(this.price, this.enabled, this.visible, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
