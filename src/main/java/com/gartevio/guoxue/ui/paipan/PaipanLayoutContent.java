/*
 * Replays a CandidateListKt.CandidateList call with its captured list, count, weight and callback
 * each time Compose invokes it with a Composer. This lets the list be drawn again with unchanged
 * inputs.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanLayoutContent implements Function2 {
    /**
     * Change mask from the first call. The replay ORs in 1 and passes the result through
     * updateChangedFlags.
     */
    public final int changed;
    public final int count;
    public final List items;
    public final Function1 onChange;
    public final float weight;

    public PaipanLayoutContent(List items, int count, float weight, Function1 onChange, int changed) {
        this.items = items;
        this.count = count;
        this.weight = weight;
        this.onChange = onChange;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments go out in constructor order, followed by the Composer and the adjusted mask.
        CandidateListKt.CandidateList(this.items, this.count, this.weight, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
