/*
 * Re-invokes OrderSheetsKt.CouponSheet with the captured coupon list, the selected coupon, the
 * amount and both callbacks, taking the composer from its first argument.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListRenderLambda implements Function2 {
    public final List coupons;
    public final MallCouponDto selected;
    public final long amount;
    public final Function0 onDismiss;
    public final Function1 onSelect;
    public final int changedFlags;

    public ListRenderLambda(List coupons, MallCouponDto selected, long amount, Function0 onDismiss, Function1 onSelect, int changedFlags) {
        this.coupons = coupons;
        this.selected = selected;
        this.amount = amount;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of the stored flags is always set before updateChangedFlags, so stored flags 4 reach it as 5.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        OrderSheetsKt.showCouponSheet(this.coupons, this.selected, this.amount, this.onDismiss, this.onSelect, composer, flags);
        return Unit.INSTANCE;
    }
}
