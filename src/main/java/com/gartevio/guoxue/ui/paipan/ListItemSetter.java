/*
 * Replaces the string at one position of a CaseFilter's pillars list with the incoming value and
 * stores a new CaseFilter in the state.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.CaseFilter;
import java.util.List;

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
        List items = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) ((CaseFilter) this.state$delegate.getValue()).getPillars());
        // changed is used as the position and must be between 0 and size minus 1, or ArrayList.set
        // throws IndexOutOfBoundsException.
        items.set(this.changed, it);
        Unit unit = Unit.INSTANCE;
        // Only the third slot, pillars, changes, so every other field keeps its
        // current value.
        this.state$delegate.setValue(state.copy(state.getGender(), state.getGanZhi(), items, state.getBirthPlace(), state.getShenSha(), state.getJob(), state.getEducation(), state.getWealth(), state.getMarriage()));
        return Unit.INSTANCE;
    }
}
