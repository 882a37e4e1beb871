/*
 * Edits one CaseFilter list held in state. A $downloadMode of 0 edits the includes list, and any
 * other value edits the excludes list. $excluded picks between N3.D_2.J and N3.D_2.L for the edit.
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
        // Each branch rebuilds the filter with copy$default and passes null for untouched slots.
        // Mask 1007 leaves bit 4 clear and 1021 leaves bit 1 clear, matching the slot that gets a
        // new list: excludes fifth, includes second.
        if (this.$downloadMode != 0) {
            MutableState mutableState = this.$filter$delegate;
            CaseFilter value = (CaseFilter) mutableState.getValue();
            mutableState.setValue(CaseFilter.copy$default(value, null, null, null, null,
                    this.$excluded ? kotlin.collections.SetsKt.plus(((CaseFilter) mutableState.getValue()).getExcludes(), this.$item)
                    : kotlin.collections.SetsKt.minus(((CaseFilter) mutableState.getValue()).getExcludes(), this.$item),
                    null, null, null, null, 1007));
        } else {
            MutableState mutableState2 = this.$filter$delegate;
            CaseFilter value2 = (CaseFilter) mutableState2.getValue();
            mutableState2.setValue(CaseFilter.copy$default(value2, null,
                    this.$excluded ? kotlin.collections.SetsKt.plus(((CaseFilter) mutableState2.getValue()).getIncludes(), this.$item)
                    : kotlin.collections.SetsKt.minus(((CaseFilter) mutableState2.getValue()).getIncludes(), this.$item),
                    null, null, null, null, null, null, null, 1021));
        }
        return Unit.INSTANCE;
    }
}
