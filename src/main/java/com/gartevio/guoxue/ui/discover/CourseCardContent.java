/*
 * Captures an index, a SearchAllData result set, the selected position and an onSelect callback.
 * On invoke it renders them by calling EmptyMessage.SearchResults with the Composer passed in as
 * the first argument. The changed mask comes only from the flags captured at construction.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.SearchAllData;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CourseCardContent implements Function2 {
    public final int index;

    public final SearchAllData results;

    public final int selected;

    public final Function1 onSelect;

    public final int flags;

    public CourseCardContent(int index, SearchAllData results, int selected,
                             Function1 onSelect, int flags) {
        this.index = index;
        this.results = results;
        this.selected = selected;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is OR-ed into the captured flags before updateChangedFlags; for example, flags 6
        // becomes 7 before normalization.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        EmptyMessage.SearchResults(index, results, selected, onSelect, composer, changed);
        return Unit.INSTANCE;
    }
}
