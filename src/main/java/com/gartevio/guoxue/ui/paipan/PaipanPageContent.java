/*
 * Replays CaseFilterPanel.FilterContent when Compose invokes it with a Composer. It passes a
 * captured CaseFilter, two lists, an index, three Function1 and two Function0 callbacks, an
 * enabled flag and the change mask. The instance only carries these values, and every behaviour
 * lives in FilterContent.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.CaseFilter;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanPageContent implements Function2 {
    public final CaseFilter $data;
    public final boolean $enabled;
    public final int $changed;
    public final int $index;
    public final List $items;
    public final List $options;
    public final Function1 $onChange;
    public final Function0 $onLambdaLoad;
    public final Function1 $onSelect;
    public final Function1 $onSubmit;
    public final Function0 $onReset;

    /**
     * Constructor order differs from field declaration order: function0 becomes $onReset,
     * function13 becomes $onSubmit, and function02 becomes $onLambdaLoad. Callers must follow this
     * order, not the field listing.
     */
    public PaipanPageContent(CaseFilter caseFilter, List list, List list2, int i, Function1 function1, Function1 function12, Function0 function0, Function1 function13, boolean z, Function0 function02, int i2) {
        this.$data = caseFilter;
        this.$items = list;
        this.$options = list2;
        this.$index = i;
        this.$onSelect = function1;
        this.$onChange = function12;
        this.$onReset = function0;
        this.$onSubmit = function13;
        this.$enabled = z;
        this.$onLambdaLoad = function02;
        this.$changed = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Values go out in the constructor's order. Reordering either side without the other would
        // hand a callback to the wrong parameter of the same type, with no compile error.
        CaseFilterPanelKt.FilterContent(this.$data, this.$items, this.$options, this.$index, this.$onSelect, this.$onChange, this.$onReset, this.$onSubmit, this.$enabled, this.$onLambdaLoad, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
