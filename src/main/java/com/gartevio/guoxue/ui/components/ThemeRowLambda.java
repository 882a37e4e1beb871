/*
 * Stores the arguments of WechatQrDialogKt.WechatButton and repeats that call with each composer
 * given to e.
 */
package com.gartevio.guoxue.ui.components;

import com.gartevio.guoxue.ui.theme.DensityScale;

public final class ThemeRowLambda implements Z3.p_2 {
    public final DensityScale $preview;
    public final Z3.a_2 $content;
    public final a0.h_2 $modifier;
    public final long $icon;
    public final long $border;
    public final int $$dirty;
    public final int $$changed1;

    public ThemeRowLambda(DensityScale densityScale, Z3.a_2 function0, a0.h_2 modifier, long j, long j2, int i02, int i03) {
        this.$preview = densityScale;
        this.$content = function0;
        this.$modifier = modifier;
        this.$icon = j;
        this.$border = j2;
        this.$$dirty = i02;
        this.$$changed1 = i03;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).getClass();
        // Only $$dirty gets bit 0 set before O.u_2.d; $$changed1 is forwarded unchanged. The two
        // ints therefore must not be swapped in the constructor.
        WechatQrDialogKt.WechatButton(this.$preview, this.$content, this.$modifier, this.$icon, this.$border, composer, O.u_2.d(this.$$dirty | 1), this.$$changed1);
        return M3.r_2.a;
    }
}
