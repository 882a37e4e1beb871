/*
 * Forwards a label, a value, a float weight and a change callback to
 * BaziHepanHelper.HepanNoteField.
 */
package com.gartevio.guoxue.ui.paipan;

public final class LabeledValueRenderer implements Z3.p_2 {
    public final String label;
    public final String value;
    public final float weight;
    public final Z3.l_2 onChange;
    public final int changedFlags;

    /**
     * label and value are both String, so only the argument order here keeps them from being
     * swapped.
     */
    public LabeledValueRenderer(String label, String value, float weight,
                                Z3.l_2 onChange, int callerChanged) {
        this.label = label;
        this.value = value;
        this.weight = weight;
        this.onChange = onChange;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object e(Object it, Object changedIt) {
        O.k_2 $composer = (O.k_2) it;
        ((Integer) changedIt).intValue();
        // changedFlags with the lowest bit set, passed through O.u_2.d; the Integer argument only
        // has to pass its cast.
        int $changed = this.changedFlags | 1;
        int $dirty = O.u_2.d($changed);
        BaziHepanHelper.HepanNoteField(this.label, this.value, this.weight, this.onChange, $composer, $dirty);
        return M3.r_2.a;
    }
}
