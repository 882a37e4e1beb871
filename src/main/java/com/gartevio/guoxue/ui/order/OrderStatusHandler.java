/*
 * Forwards two strings, two booleans and a Z3.a_2 callback to BuyScreenKt.CouponOption each time e
 * runs, with flags ORed with 1, so 0 becomes 1.
 */
package com.gartevio.guoxue.ui.order;

public final class OrderStatusHandler implements Z3.p_2 {
    public final boolean enabled;

    public final boolean visible;

    public final Z3.a_2 callback;

    public final int flags;

    public final String name;

    public final String value;

    /**
     * Arguments arrive in the order CouponOption expects, so e passes the fields straight through;
     * z maps to enabled and z2 to visible.
     */
    public OrderStatusHandler(String str, String str2, boolean z, boolean z2, Z3.a_2 function0, int i) {
        this.name = str;
        this.value = str2;
        this.enabled = z;
        this.visible = z2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        BuyScreenKt.CouponOption(this.name, this.value, this.enabled, this.visible, this.callback, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
