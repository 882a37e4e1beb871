/*
 * Re-invokes OrderSheetsKt.CouponSheet with the captured coupon list, the selected coupon, the
 * amount and both callbacks, taking the composer from its first argument.
 */
package com.gartevio.guoxue.shop;

import java.util.List;

public final class ListRenderLambda implements Z3.p_2 {
    public final List coupons;
    public final MallCouponDto selected;
    public final long amount;
    public final Z3.a_2 onDismiss;
    public final Z3.l_2 onSelect;
    public final int changedFlags;

    public ListRenderLambda(List coupons, MallCouponDto selected, long amount, Z3.a_2 onDismiss, Z3.l_2 onSelect, int changedFlags) {
        this.coupons = coupons;
        this.selected = selected;
        this.amount = amount;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of the stored flags is always set before O.u_2.d, so stored flags 4 reach it as 5.
        int flags = O.u_2.d(this.changedFlags | 1);
        OrderSheetsKt.CouponSheet(this.coupons, this.selected, this.amount, this.onDismiss, this.onSelect, composer, flags);
        return M3.r_2.a;
    }
}
