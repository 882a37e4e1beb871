/*
 * Sets one string slot of a CaseFilter held in state, clearing it to null when $flipMode is true
 * and writing $value otherwise.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.CaseFilter;

public final class UpdateStringAction implements Z3.a_2 {
    public final boolean $flipMode;
    public final O.p0_2 $state$delegate;
    public final String $value;

    public UpdateStringAction(boolean z, String str, O.p0_2 mutableState) {
        this.$flipMode = z;
        this.$value = str;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object a() {
        O.p0_2 mutableState = this.$state$delegate;
        // Mask 1015 leaves only bit 3 clear, the fourth slot, so every other field keeps its
        // current value.
        mutableState.setValue(CaseFilter.copy$default((CaseFilter) mutableState.getValue(), null, null, null, this.$flipMode ? null : this.$value, null, null, null, null, null, 1015));
        return M3.r_2.a;
    }
}
