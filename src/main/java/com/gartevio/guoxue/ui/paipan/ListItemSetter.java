/*
 * Replaces the string at one position of a CaseFilter's items list with the incoming value and
 * stores a new CaseFilter in the state.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.CaseFilter;
import java.util.ArrayList;

public final class ListItemSetter implements Z3.l_2 {
    public final int changed;
    public final O.p0_2 state$delegate;

    public ListItemSetter(int changed, O.p0_2 mutableState) {
        this.changed = changed;
        this.state$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        CaseFilter state = (CaseFilter) this.state$delegate.getValue();
        ArrayList items = N3.t_2.T(((CaseFilter) this.state$delegate.getValue()).getItems());
        // changed is used as the position and must be between 0 and size minus 1, or ArrayList.set
        // throws IndexOutOfBoundsException.
        items.set(this.changed, it);
        M3.r_2 unit = M3.r_2.a;
        // Mask 1019 leaves only bit 2 clear, the items slot, so every other field keeps its
        // current value.
        this.state$delegate.setValue(CaseFilter.copy$default(state, null, null, items, null, null, null, null, null, null, 1019));
        return M3.r_2.a;
    }
}
