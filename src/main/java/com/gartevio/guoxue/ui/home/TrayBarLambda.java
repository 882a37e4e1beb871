/*
 * Replays HomeScreenKt2.drawTrayBar from e with the captured width and long value, the first
 * argument of e, and the captured changed value with bit 0 set.
 */
package com.gartevio.guoxue.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrayBarLambda implements Function2 {
    public final float $width;
    public final long $modifier;
    public final int $changed;

    /**
     * The int comes before the long here, but it is the changed value; it is not the long stored
     * in $modifier.
     */
    public TrayBarLambda(float f, int i, long j) {
        this.$width = f;
        this.$modifier = j;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        HomeScreenKt2.drawTrayBar(this.$width, this.$modifier, h, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
