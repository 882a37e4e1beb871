/*
 * Holds a NavActions, a boolean and two flag words, and on each e call forwards them to
 * NoticeScreenKt.NoticeScreen: flags first, then the composer, then the NavActions and the
 * boolean.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavStateLambda implements Function2 {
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
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).getClass();
        // Only $$changed gets bit 0 set; $$default is passed through untouched.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NoticeScreenKt.NoticeScreen(this.$navState, this.$tag, composerState, updatedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
