/*
 * Captures a size, a colour value and a flag word, and replays them into
 * BaziBirthSheetKt.AccentSpacer when the two-argument callback e runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class FloatLongComposable implements Z3.p_2 {
    public final float $size;
    public final long $color;
    public final int $changed;

    public FloatLongComposable(float size, int changed, long color) {
        this.$size = size;
        this.$color = color;
        this.$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object obj) {
        O.k_2 composer2 = (O.k_2) composer;
        // Bit 0 of $changed is forced on before the flags are handed over.
        BaziBirthSheetKt.AccentSpacer(this.$size, this.$color, composer2, O.u_2.d(this.$changed | 1));
        return M3.r_2.a;
    }
}
