/*
 * Forwards checked, enabled and onToggle to BaziHepanHelper.hepanToggle.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleRenderer implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final Function0 onToggle;
    public final int changedFlags;

    public ToggleRenderer(boolean checked, boolean enabled, Function0 onToggle, int callerChanged) {
        this.checked = checked;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // changedFlags with the lowest bit set, passed through updateChangedFlags; the Integer passed to e
        // only has to pass its cast.
        int $changed = this.changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        BaziHepanHelper.hepanToggle(this.checked, this.enabled, this.onToggle, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
