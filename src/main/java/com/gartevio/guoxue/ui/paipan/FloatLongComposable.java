/*
 * Captures a size, a colour value and a flag word, and replays them into
 * BaziBirthSheetKt.AccentSpacer when the two-argument callback e runs.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatLongComposable implements Function2 {
    public final float $size;
    public final long $color;
    public final int $changed;

    public FloatLongComposable(float size, int changed, long color) {
        this.$size = size;
        this.$color = color;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // Bit 0 of $changed is forced on before the flags are handed over.
        BaziBirthSheetKt.AccentSpacer(this.$size, this.$color, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
