/*
 * Repeats one NavScreenKt.ListColumn call with the stored spacing and W.a_2 overlay. p0 becomes
 * the O.k_2, p1 is ignored, and the flags get bit 1 set through O.u_2.d.
 */
package com.gartevio.guoxue.ui.nav;

public final class NavIconLambda implements Z3.p_2 {
    public final float $space;
    public final W.a_2 $overlay;
    public final int $$changed;

    public NavIconLambda(float $space, W.a_2 $overlay, int $$changed) {
        this.$space = $space;
        this.$overlay = $overlay;
        this.$$changed = $$changed;
    }

    @Override
    public final Object e(Object p0, Object p1) {
        O.k_2 composer = (O.k_2) p0;
        int $changed = O.u_2.d(this.$$changed | 1);
        NavScreenKt.ListColumn(this.$space, this.$overlay, composer, $changed);
        return M3.r_2.a;
    }
}
