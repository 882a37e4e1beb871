/*
 * Forwards a label, a value, a float weight and a change callback to
 * BaziHepanHelper.HepanNoteField.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabeledValueRenderer implements Function2 {
    public final String label;
    public final String value;
    public final float weight;
    public final Function1 onChange;
    public final int changedFlags;

    /**
     * label and value are both String, so only the argument order here keeps them from being
     * swapped.
     */
    public LabeledValueRenderer(String label, String value, float weight,
                                Function1 onChange, int callerChanged) {
        this.label = label;
        this.value = value;
        this.weight = weight;
        this.onChange = onChange;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // changedFlags with the lowest bit set, passed through updateChangedFlags; the Integer argument only
        // has to pass its cast.
        int $changed = this.changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        BaziHepanHelper.HepanNoteField(this.label, this.value, this.weight, this.onChange, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
