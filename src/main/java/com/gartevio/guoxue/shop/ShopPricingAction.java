/*
 * Captures one cart item, an enabled flag and three click callbacks. Each time e() runs, it
 * replays CartScreenKt.CartItemRow with them and the given composer; the second argument to e() is
 * ignored.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 购物车商品行的重组 lambda，只做转发。
 */
public final class ShopPricingAction implements Function2 {
    public final MallCartItem context;
    public final boolean enabled;
    public final Function0 onStart;
    public final Function0 onUpdate;
    public final Function0 onFinish;
    public final int mask;

    public ShopPricingAction(MallCartItem ci,
                              boolean enabled, Function0 onStart,
                              Function0 onUpdate, Function0 onFinish, int mask) {
        this.context = ci;
        this.enabled = enabled;
        this.onStart = onStart;
        this.onUpdate = onUpdate;
        this.onFinish = onFinish;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object cObj, Object intObj) {
        Composer c = (Composer) cObj;
        // The lowest bit of the stored mask is set before O.u_2.d converts it. The three callbacks
        // are passed on unchanged, in the order start, update, finish.
        int flags = RecomposeScopeImplKt.updateChangedFlags(mask | 1);
        CartScreenKt.CartItemRow(context, enabled, onStart, onUpdate, onFinish, c, flags);
        return Unit.INSTANCE;
    }
}
