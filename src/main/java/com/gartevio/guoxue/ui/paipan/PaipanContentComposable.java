/*
 * Wraps a content argument and a flag word so that one deferred two-argument call renders it,
 * choosing by $variant between PaipanComposablesKt.ContentContainer for 0 and
 * GxDimensKt.ScaledContent for any other value.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.theme.GxDimensKt;

public final class PaipanContentComposable implements Function2 {
    public final int $variant;
    public final Function2 $content;
    public final int $changed;

    public PaipanContentComposable(Function2 content, int changed, int variant) {
        this.$variant = variant;
        this.$content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        int variant = this.$variant;
        Composer composer2 = (Composer) composer;
        switch (variant) {
            case 0:
                // Both branches set bit 0 of $changed before the flags go through updateChangedFlags, and the
                // second argument of e is ignored.
                PaipanComposablesKt.ContentContainer(this.$content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                GxDimensKt.ScaledContent(this.$content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
