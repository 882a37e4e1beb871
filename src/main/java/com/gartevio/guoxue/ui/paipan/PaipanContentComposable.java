/*
 * Wraps a content argument and a flag word so that one deferred two-argument call renders it,
 * choosing by $variant between PaipanComposablesKt.ContentContainer for 0 and
 * GxDimensKt.ScaledContent for any other value.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.ui.theme.GxDimensKt;

public final class PaipanContentComposable implements Z3.p_2 {
    public final int $variant;
    public final W.a_2 $content;
    public final int $changed;

    public PaipanContentComposable(W.a_2 content, int changed, int variant) {
        this.$variant = variant;
        this.$content = content;
        this.$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object obj) {
        int variant = this.$variant;
        O.k_2 composer2 = (O.k_2) composer;
        switch (variant) {
            case 0:
                // Both branches set bit 0 of $changed before the flags go through O.u_2.d, and the
                // second argument of e is ignored.
                PaipanComposablesKt.ContentContainer(this.$content, composer2, O.u_2.d(this.$changed | 1));
                return M3.r_2.a;
            default:
                GxDimensKt.ScaledContent(this.$content, composer2, O.u_2.d(this.$changed | 1));
                return M3.r_2.a;
        }
    }
}
