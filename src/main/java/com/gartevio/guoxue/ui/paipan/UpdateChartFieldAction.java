/*
 * Edits one CaseFilter list held in state. A $downloadMode of 0 edits the ganZhi set, and any
 * other value edits the shenSha set. $excluded picks between SetsKt.plus and SetsKt.minus for the edit.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.CaseFilter;

public final class UpdateChartFieldAction implements Function0 {
    public final int $downloadMode;
    public final boolean $excluded;
    public final MutableState $filter$delegate;
    public final String $item;

    public UpdateChartFieldAction(boolean z, String str, MutableState mutableState, int i) {
        this.$downloadMode = i;
        this.$excluded = z;
        this.$item = str;
        this.$filter$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        // Each branch rebuilds the filter with copy, passing the current value for untouched
        // slots; the new set goes fifth (shenSha) or second (ganZhi).
        if (this.$downloadMode != 0) {
            MutableState mutableState = this.$filter$delegate;
            CaseFilter value = (CaseFilter) mutableState.getValue();
            mutableState.setValue(value.copy(value.getGender(), value.getGanZhi(), value.getPillars(), value.getBirthPlace(),
                    this.$excluded ? kotlin.collections.SetsKt.plus(((CaseFilter) mutableState.getValue()).getShenSha(), this.$item)
                    : kotlin.collections.SetsKt.minus(((CaseFilter) mutableState.getValue()).getShenSha(), this.$item),
                    value.getJob(), value.getEducation(), value.getWealth(), value.getMarriage()));
        } else {
            MutableState mutableState2 = this.$filter$delegate;
            CaseFilter value2 = (CaseFilter) mutableState2.getValue();
            mutableState2.setValue(value2.copy(value2.getGender(),
                    this.$excluded ? kotlin.collections.SetsKt.plus(((CaseFilter) mutableState2.getValue()).getGanZhi(), this.$item)
                    : kotlin.collections.SetsKt.minus(((CaseFilter) mutableState2.getValue()).getGanZhi(), this.$item),
                    value2.getPillars(), value2.getBirthPlace(), value2.getShenSha(), value2.getJob(), value2.getEducation(), value2.getWealth(), value2.getMarriage()));
        }
        return Unit.INSTANCE;
    }
}
