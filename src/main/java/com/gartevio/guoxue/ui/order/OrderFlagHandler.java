/*
 * Re-invokes BuyScreenKt.CheckIcon with the captured boolean and with flags ORed with 1 each time
 * e runs; the second argument of e is ignored.
 */
package com.gartevio.guoxue.ui.order;

public final class OrderFlagHandler implements Z3.p_2 {
    public final boolean enabled;

    public final int flags;

    /**
     * flags comes first, so new OrderFlagHandler(4, true) stores enabled true and flags 4.
     */
    public OrderFlagHandler(int i, boolean z) {
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        BuyScreenKt.CheckIcon(this.enabled, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
