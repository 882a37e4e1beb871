/*
 * Captures two strings, a long and flags, and passes them to BuyScreenKt.PriceRow whenever e is
 * called.
 */
package com.gartevio.guoxue.ui.order;

public final class OrderInfoHandler implements Z3.p_2 {
    public final String name;

    public final String value;

    public final long timestamp;

    public final int flags;

    public OrderInfoHandler(int i, long j, String str, String str2) {
        this.name = str;
        this.value = str2;
        this.timestamp = j;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        // PriceRow takes its arguments in a different order from the other calls here. The
        // adjusted flags come first, then timestamp and the O.k_2 value, with the two strings
        // last.
        BuyScreenKt.PriceRow(O.u_2.d(this.flags | 1), this.timestamp, composer, this.name, this.value);
        return M3.r_2.a;
    }
}
