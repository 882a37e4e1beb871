/*
 * Holds the modifier and two flags for one ExpiryRemindGateKt.drawStatusBadge call and replays it
 * whenever the runtime invokes it with a Composer. The Integer argument is only dereferenced. What
 * reaches the badge is the stored $$changed with bit 0 set through updateChangedFlags.
 */
package com.gartevio.guoxue.expiry;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleComposable implements Function2 {
    public final Modifier $modifier;
    public final boolean $enabled;
    public final boolean $selectable;
    public final int $$changed;

    public ToggleComposable(Modifier modifier, boolean enabled, boolean selectable, int changed) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$selectable = selectable;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        ExpiryRemindGateKt.drawStatusBadge(this.$modifier, this.$enabled, this.$selectable, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
