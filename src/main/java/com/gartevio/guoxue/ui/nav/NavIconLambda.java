/*
 * Repeats one NavScreenKt.ListColumn call with the stored spacing and Function2 overlay. p0 becomes
 * the Composer, p1 is ignored, and the flags get bit 1 set through updateChangedFlags.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavIconLambda implements Function2 {
    public final float $space;
    public final Function2 $overlay;
    public final int $$changed;

    public NavIconLambda(float $space, Function2 $overlay, int $$changed) {
        this.$space = $space;
        this.$overlay = $overlay;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NavScreenKt.ListColumn(this.$space, this.$overlay, composer, $changed);
        return Unit.INSTANCE;
    }
}
