/*
 * Re-invokes DianjiReadScreenKt.ExplainHint with the captured flag, the composer taken from the
 * first argument, and u_2.d applied to $changed.
 */
package com.gartevio.guoxue.dianji;


public final class ContentRecomposer implements p_2 {
    public final boolean $showExplain;
    public final int $changed;

    public ContentRecomposer(int i, boolean z) {
        this.$showExplain = z;
        this.$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        // The lowest bit of $changed is forced on before u_2.d. The second argument is only cast
        // to Integer and does not affect the call.
        int iUpdateChangedFlags = u_2.d(this.$changed | 1);
        DianjiReadScreenKt.ExplainHint(this.$showExplain, composer, iUpdateChangedFlags);
        return r_2.a;
    }
}
