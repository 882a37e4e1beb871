/*
 * Defers a call to SettingsBarKt.SettingsOptionItem, keeping its text, two booleans, two floats, a
 * no-argument callback and two flag words until e runs.
 */
package com.gartevio.guoxue.ui.paipan;

public final class TextFieldComposable implements Z3.p_2 {
    public final int $changed;
    public final int $default;
    public final boolean $enabled;
    public final Z3.a_2 $onChange;
    public final boolean $readOnly;
    public final String $text;
    public final float horizontalArrangement;
    public final float $spacing;

    public TextFieldComposable(String text, boolean enabled, float horizontalArrangement, float spacing, boolean readOnly, Z3.a_2 onChange, int changed, int defaultFlags) {
        this.$text = text;
        this.$enabled = enabled;
        this.horizontalArrangement = horizontalArrangement;
        this.$spacing = spacing;
        this.$readOnly = readOnly;
        this.$onChange = onChange;
        this.$changed = changed;
        this.$default = defaultFlags;
    }

    @Override
    public final Object e(Object composer, Object obj) {
        O.k_2 composer2 = (O.k_2) composer;
        // Only $changed gets bit 0 forced and goes through O.u_2.d; $default is passed exactly as
        // stored, and $onChange is handed over without being called here.
        SettingsBarKt.SettingsOptionItem(this.$text, this.$enabled, this.horizontalArrangement, this.$spacing, this.$readOnly, this.$onChange, composer2, O.u_2.d(this.$changed | 1), this.$default);
        return M3.r_2.a;
    }
}
