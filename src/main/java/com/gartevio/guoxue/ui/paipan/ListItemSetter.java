/*
 * Replaces the string at one position of a CaseFilter's items list with the incoming value and
 * stores a new CaseFilter in the state.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.CaseFilter;
import java.util.ArrayList;

public final class ListItemSetter implements Function1 {
    public final int changed;
    public final MutableState state$delegate;

    public ListItemSetter(int changed, MutableState mutableState) {
        this.changed = changed;
        this.state$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        String it = (String) obj;
        CaseFilter state = (CaseFilter) this.state$delegate.getValue();
        ArrayList items = kotlin.collections.CollectionsKt.toMutableList(((CaseFilter) this.state$delegate.getValue()).getItems());
        // changed is used as the position and must be between 0 and size minus 1, or ArrayList.set
        // throws IndexOutOfBoundsException.
        items.set(this.changed, it);
        M3.r_2 unit = Unit.INSTANCE;
        // Mask 1019 leaves only bit 2 clear, the items slot, so every other field keeps its
        // current value.
        this.state$delegate.setValue(CaseFilter.copy$default(state, null, null, items, null, null, null, null, null, null, 1019));
        return Unit.INSTANCE;
    }
}
