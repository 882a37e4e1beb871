/*
 * Wraps BaziNotesSectionKt.NoteTextField as a two-argument callback: e() casts its first argument
 * to O.k_2 and forwards the label, unit, float range bounds and change callback, with $$changed
 * given its lowest bit through O.u_2.d.
 */
package com.gartevio.guoxue.ui.paipan;

public final class PaipanInputLambda implements Z3.p_2 {
    public final String $label;
    public final String $unit;
    public final float $minValue;
    public final float $maxValue;
    public final Z3.l_2 $onValueChange;
    public final int $$changed;

    /**
     * The $note argument is stored as $unit and passed second to NoteTextField.
     */
    public PaipanInputLambda(String $label, String $note, float $minValue, float $maxValue, Z3.l_2 $onValueChange, int $$changed) {
        this.$label = $label;
        this.$unit = $note;
        this.$minValue = $minValue;
        this.$maxValue = $maxValue;
        this.$onValueChange = $onValueChange;
        this.$$changed = $$changed;
    }

    @Override
    public final Object e(Object o, Object o1) {
        O.k_2 composer = (O.k_2) o;
        BaziNotesSectionKt.NoteTextField(this.$label, this.$unit, this.$minValue, this.$maxValue, this.$onValueChange, composer, O.u_2.d(this.$$changed | 1));
        return M3.r_2.a;
    }
}
