/*
 * Sets one string slot of a CaseFilter held in state, clearing it to null when $flipMode is true
 * and writing $value otherwise.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.CaseFilter;

public final class UpdateStringAction implements Function0 {
    public final boolean $flipMode;
    public final MutableState $state$delegate;
    public final String $value;

    public UpdateStringAction(boolean z, String str, MutableState mutableState) {
        this.$flipMode = z;
        this.$value = str;
        this.$state$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.$state$delegate;
        // Mask 1015 leaves only bit 3 clear, the fourth slot, so every other field keeps its
        // current value.
        CaseFilter f = (CaseFilter) mutableState.getValue();
        mutableState.setValue(f.copy(f.getGender(), f.getGanZhi(), f.getPillars(), this.$flipMode ? null : this.$value, f.getShenSha(), f.getJob(), f.getEducation(), f.getWealth(), f.getMarriage()));
        return Unit.INSTANCE;
    }
}
