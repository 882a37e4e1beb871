/*
 * Repeats WechatQrDialogKt.PaddedContainer with the captured scale, modifier and container color
 * for each composer passed to e.
 */
package com.gartevio.guoxue.ui.components;

public final class FloatRowLambda implements Z3.p_2 {
    public final float $scale;
    public final a0.h_2 $modifier;
    public final long $containerColor;
    public final int $$changed;

    public FloatRowLambda(float f, a0.h_2 modifier, long j, int i02) {
        this.$scale = f;
        this.$modifier = modifier;
        this.$containerColor = j;
        this.$$changed = i02;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only null-checked; $$changed is sent with bit 0 set.
        WechatQrDialogKt.PaddedContainer(this.$scale, this.$modifier, this.$containerColor, composer, O.u_2.d(this.$$changed | 1));
        return M3.r_2.a;
    }
}
