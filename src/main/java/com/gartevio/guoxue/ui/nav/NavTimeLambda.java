/*
 * Stores one long color and the flags, and on each e call draws NavScreenKt.Divider with them,
 * using p0 as the O.k_2 and setting bit 1 on the flags.
 */
package com.gartevio.guoxue.ui.nav;

public final class NavTimeLambda implements Z3.p_2 {
    public final long $color;
    public final int $$changed;

    public NavTimeLambda(long $color, int $$changed) {
        this.$color = $color;
        this.$$changed = $$changed;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        int $changed = O.u_2.d(this.$$changed | 1);
        NavScreenKt.Divider(this.$color, composer, $changed);
        return M3.r_2.a;
    }
}
