/*
 * Replays LearnContent.toggleRow from e with two captured booleans, a captured Z3.a_2 callback,
 * the first argument of e and the changed value with bit 0 set.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final boolean $first;
    public final boolean $second;
    public final Function0 $third;
    public final int $changed;

    public ToggleLambda(boolean z, boolean z2, Function0 function0, int i) {
        this.$first = z;
        this.$second = z2;
        this.$third = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is forced on before O.u_2.d; for example, a captured 2 is passed as O.u_2.d(3).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        LearnContent.toggleRow(this.$first, this.$second, this.$third, h, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
