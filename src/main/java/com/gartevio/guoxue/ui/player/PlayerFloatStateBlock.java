/*
 * Captures a float value, a Function1 callback, a Modifier and flags for
 * SeekableProgressBarKt.SeekBar, and calls it again with the supplied Composer; the field named
 * state holds the Modifier.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerFloatStateBlock implements Function2 {
    public final Function1 action;
    public final int flags;
    public final Modifier state;
    public final float value;

    public PlayerFloatStateBlock(float value, Function1 action, Modifier state, int flags) {
        this.value = value;
        this.action = action;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // No second int is stored here, so this single value, with bit 0 set, is the only flag
        // SeekBar receives.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SeekableProgressBarKt.SeekBar(this.value, this.action, this.state, composer, changedFlags);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
