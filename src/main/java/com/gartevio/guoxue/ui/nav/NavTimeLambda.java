/*
 * Stores one long color and the flags, and on each e call draws NavScreenKt.Divider with them,
 * using p0 as the Composer and setting bit 1 on the flags.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavTimeLambda implements Function2 {
    public final long $color;
    public final int $$changed;

    public NavTimeLambda(long $color, int $$changed) {
        this.$color = $color;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NavScreenKt.Divider(this.$color, composer, $changed);
        return Unit.INSTANCE;
    }
}
