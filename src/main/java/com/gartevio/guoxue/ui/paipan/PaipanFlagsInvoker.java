/*
 * Stores every argument of one ToggleRow call so the call can be made again: e() takes the
 * composer and an Integer, then calls ToggleRow with the saved selected, range, enabled and
 * onChange values.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaipanFlagsInvoker implements Function2 {
    public final boolean selected;
    public final int startValue;
    public final int endValue;
    public final boolean enabled;
    public final Function1 onChange;
    public final int changed;
    public final int defaults;

    public PaipanFlagsInvoker(boolean selected, int startValue, int endValue, boolean enabled, Function1 onChange, int changed, int defaults) {
        this.selected = selected;
        this.startValue = startValue;
        this.endValue = endValue;
        this.enabled = enabled;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is always ORed into the stored changed value before updateChangedFlags, so changed 6 goes in
        // as 7; defaults is passed through as given.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PaipanComposablesKt.ToggleRow(this.selected, this.startValue, this.endValue, this.enabled, this.onChange, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
