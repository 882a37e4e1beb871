/*
 * Holds a NavActions, a boolean and two flag words, and on each e call forwards them to
 * NoticeScreenKt.NoticeScreen: flags first, then the composer, then the NavActions and the
 * boolean.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavStateLambda implements Z3.p_2 {
    public final NavActions $navState;
    public final boolean $tag;
    public final int $$changed;
    public final int $$default;

    public NavStateLambda(int changed, NavActions navState, boolean tag, int defaults) {
        this.$navState = navState;
        this.$tag = tag;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).getClass();
        // Only $$changed gets bit 0 set; $$default is passed through untouched.
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        NoticeScreenKt.NoticeScreen(updatedFlags, this.$$default, composerState, this.$navState, this.$tag);
        return M3.r_2.a;
    }
}
