/*
 * Calls one of three composables, each taking only the captured Function0 callback, the composer and
 * flags derived from changed. Variant 0 calls BookBanner, variant 1 calls NavRailKt.LogoItem, and
 * any other variant calls PlayerUtilsKt.OnStopEffect. The second argument of invoke must be an Integer;
 * it is unboxed and then discarded.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavRailKt;
import com.gartevio.guoxue.ui.player.PlayerUtilsKt;

public final class ClassroomPlayerContent implements Function2 {
    public final int variant;
    public final Function0 $onRetry;
    public final int changed;

    /**
     * The parameter order differs from the field order: the first int is the changed flags and the
     * second is the variant.
     */
    public ClassroomPlayerContent(int i, int i2, Function0 function0) {
        this.variant = i2;
        this.$onRetry = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ClassroomScreensKt.BookBanner(this.$onRetry, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavRailKt.LogoItem(this.$onRetry, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PlayerUtilsKt.OnStopEffect(this.$onRetry, composer, updateChangedFlags3);
                return Unit.INSTANCE;
        }
    }
}
