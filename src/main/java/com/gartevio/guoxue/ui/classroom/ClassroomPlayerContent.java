/*
 * Calls one of three composables, each taking only the captured a_2 callback, the composer and
 * flags derived from changed. Variant 0 calls BookBanner, variant 1 calls NavRailKt.LogoItem, and
 * any other variant calls PlayerUtilsKt.OnStopEffect. The second argument of e must be an Integer;
 * it is unboxed and then discarded.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.ui.nav.NavRailKt;
import com.gartevio.guoxue.ui.player.PlayerUtilsKt;

public final class ClassroomPlayerContent implements p_2 {
    public final int variant;
    public final a_2 $onRetry;
    public final int changed;

    /**
     * The parameter order differs from the field order: the first int is the changed flags and the
     * second is the variant.
     */
    public ClassroomPlayerContent(int i, int i2, a_2 function0) {
        this.variant = i2;
        this.$onRetry = function0;
        this.changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int i = this.variant;
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = u_2.d(this.changed | 1);
                ClassroomScreensKt.BookBanner(this.$onRetry, composer, updateChangedFlags);
                return r_2.a;
            case 1:
                int updateChangedFlags2 = u_2.d(this.changed | 1);
                NavRailKt.LogoItem(this.$onRetry, composer, updateChangedFlags2);
                return r_2.a;
            default:
                int updateChangedFlags3 = u_2.d(this.changed | 1);
                PlayerUtilsKt.OnStopEffect(this.$onRetry, composer, updateChangedFlags3);
                return r_2.a;
        }
    }
}
