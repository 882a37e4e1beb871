/*
 * Keeps the enabled flag, click action, float value and two ints for
 * SeekableProgressBarKt.SkipButton, and repeats that call with whatever Composer is passed in,
 * returning Unit.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerFloatBlock implements Function2 {
    public final Function0 action;
    public final boolean enabled;
    public final int extra;
    public final int flags;
    public final float value;

    public PlayerFloatBlock(boolean enabled, Function0 action, float value, int flags, int extra) {
        this.enabled = enabled;
        this.action = action;
        this.value = value;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of flags is forced on before updateChangedFlags, so 0 becomes 1 and 4 becomes 5; extra is
        // passed through as it is.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SeekableProgressBarKt.SkipButton(this.enabled, this.action, this.value, composer, changedFlags, this.extra);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
