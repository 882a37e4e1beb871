/*
 * Edits one CaseFilter list held in state. A $downloadMode of 0 edits the includes list, and any
 * other value edits the excludes list. $excluded picks between N3.D_2.J and N3.D_2.L for the edit.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.CaseFilter;

public final class UpdateChartFieldAction implements Z3.a_2 {
    public final int $downloadMode;
    public final boolean $excluded;
    public final O.p0_2 $filter$delegate;
    public final String $item;

    public UpdateChartFieldAction(boolean z, String str, O.p0_2 mutableState, int i) {
        this.$downloadMode = i;
        this.$excluded = z;
        this.$item = str;
        this.$filter$delegate = mutableState;
    }

    @Override
    public final Object a() {
        // Each branch rebuilds the filter with copy$default and passes null for untouched slots.
        // Mask 1007 leaves bit 4 clear and 1021 leaves bit 1 clear, matching the slot that gets a
        // new list: excludes fifth, includes second.
        if (this.$downloadMode != 0) {
            O.p0_2 mutableState = this.$filter$delegate;
            CaseFilter value = (CaseFilter) mutableState.getValue();
            mutableState.setValue(CaseFilter.copy$default(value, null, null, null, null,
                    this.$excluded ? N3.D_2.J(((CaseFilter) mutableState.getValue()).getExcludes(), this.$item)
                    : N3.D_2.L(((CaseFilter) mutableState.getValue()).getExcludes(), this.$item),
                    null, null, null, null, 1007));
        } else {
            O.p0_2 mutableState2 = this.$filter$delegate;
            CaseFilter value2 = (CaseFilter) mutableState2.getValue();
            mutableState2.setValue(CaseFilter.copy$default(value2, null,
                    this.$excluded ? N3.D_2.J(((CaseFilter) mutableState2.getValue()).getIncludes(), this.$item)
                    : N3.D_2.L(((CaseFilter) mutableState2.getValue()).getIncludes(), this.$item),
                    null, null, null, null, null, null, null, 1021));
        }
        return M3.r_2.a;
    }
}
