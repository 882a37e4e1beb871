/*
 * Replays BuyScreenKt.PaymentAmount with the captured price, the two booleans and the Z3.a_2
 * callback whenever e runs, forcing the low bit of flags on.
 */
package com.gartevio.guoxue.ui.order;

public final class OrderPriceHandler implements Z3.p_2 {
    /**
     * Held as a boxed Double, so it may be null and is passed on as-is without unboxing.
     */
    public final Double price;

    public final boolean enabled;

    public final boolean visible;

    public final Z3.a_2 callback;

    public final int flags;

    public OrderPriceHandler(Double d, boolean z, boolean z2, Z3.a_2 function0, int i) {
        this.price = d;
        this.enabled = z;
        this.visible = z2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        BuyScreenKt.PaymentAmount(this.price, this.enabled, this.visible, this.callback, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
