/*
 * Defers a call to SettingsBarKt.SettingsOptionItem, keeping its text, two booleans, two floats, a
 * no-argument callback and two flag words until e runs.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldComposable implements Function2 {
    public final int $changed;
    public final int $default;
    public final boolean $enabled;
    public final Function0 $onChange;
    public final boolean $readOnly;
    public final String $text;
    public final float horizontalArrangement;
    public final float $spacing;

    public TextFieldComposable(String text, boolean enabled, float horizontalArrangement, float spacing, boolean readOnly, Function0 onChange, int changed, int defaultFlags) {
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
    public final Object invoke(Object composer, Object obj) {
        Composer composer2 = (Composer) composer;
        // Only $changed gets bit 0 forced and goes through O.u_2.d; $default is passed exactly as
        // stored, and $onChange is handed over without being called here.
        SettingsBarKt.SettingsOptionItem(this.$text, this.$enabled, this.horizontalArrangement, this.$spacing, this.$readOnly, this.$onChange, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return Unit.INSTANCE;
    }
}
