/*
 * Captures one cart item, an enabled flag and three click callbacks. Each time e() runs, it
 * replays CartScreenKt.CartItemRow with them and the given composer; the second argument to e() is
 * ignored.
 */
package com.gartevio.guoxue.shop;

/**
 * 购物车商品行的重组 lambda，只做转发。
 */
public final class ShopPricingAction implements Z3.p_2 {
    public final MallCartItem context;
    public final boolean enabled;
    public final Z3.a_2 onStart;
    public final Z3.a_2 onUpdate;
    public final Z3.a_2 onFinish;
    public final int mask;

    public ShopPricingAction(MallCartItem ci,
                              boolean enabled, Z3.a_2 onStart,
                              Z3.a_2 onUpdate, Z3.a_2 onFinish, int mask) {
        this.context = ci;
        this.enabled = enabled;
        this.onStart = onStart;
        this.onUpdate = onUpdate;
        this.onFinish = onFinish;
        this.mask = mask;
    }

    @Override
    public final Object e(Object cObj, Object intObj) {
        O.k_2 c = (O.k_2) cObj;
        // The lowest bit of the stored mask is set before O.u_2.d converts it. The three callbacks
        // are passed on unchanged, in the order start, update, finish.
        int flags = O.u_2.d(mask | 1);
        CartScreenKt.CartItemRow(context, enabled, onStart, onUpdate, onFinish, c, flags);
        return M3.r_2.a;
    }
}
