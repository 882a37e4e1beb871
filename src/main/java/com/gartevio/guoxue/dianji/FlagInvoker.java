/*
 * Captures a flag word and an enabled switch so that each call of e hands them to
 * DjCoverComponents.PlaceholderNotice.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagInvoker implements Function2 {
    public final boolean enabled;
    public final int flags;

    public FlagInvoker(int flags, boolean enabled) {
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The second argument of e is ignored; flags with its low bit set (4 gives 5) is passed on
        // instead.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DjCoverComponentsKt.PlaceholderNotice(this.enabled, composer, changed);
        return Unit.INSTANCE;
    }
}
