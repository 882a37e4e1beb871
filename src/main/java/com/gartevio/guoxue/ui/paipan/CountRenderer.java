/*
 * Hands count to HexagramPanel.drawYinYangLine each time e is called.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CountRenderer implements Function2 {
    public final int count;
    public final int changedFlags;

    public CountRenderer(int count, int callerChanged) {
        this.count = count;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // Only changedFlags, with its lowest bit forced on, feeds the flags; the Integer argument
        // just has to pass its cast.
        int $changed = this.changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        HexagramPanel.INSTANCE.drawYinYangLine(this.count, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
