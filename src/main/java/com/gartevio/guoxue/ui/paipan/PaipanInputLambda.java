/*
 * Wraps BaziNotesSectionKt.NoteTextField as a two-argument callback: e() casts its first argument
 * to Composer and forwards the label, unit, float range bounds and change callback, with $$changed
 * given its lowest bit through updateChangedFlags.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanInputLambda implements Function2 {
    public final String $label;
    public final String $unit;
    public final float $minValue;
    public final float $maxValue;
    public final Function1 $onValueChange;
    public final int $$changed;

    /**
     * The $note argument is stored as $unit and passed second to NoteTextField.
     */
    public PaipanInputLambda(String $label, String $note, float $minValue, float $maxValue, Function1 $onValueChange, int $$changed) {
        this.$label = $label;
        this.$unit = $note;
        this.$minValue = $minValue;
        this.$maxValue = $maxValue;
        this.$onValueChange = $onValueChange;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        BaziNotesSectionKt.NoteTextField(this.$label, this.$unit, this.$minValue, this.$maxValue, this.$onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
