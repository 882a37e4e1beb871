/*
 * Holds the arguments of PlayerControls.Controls so that composable can be called again with only
 * a Composer; invoke casts its first argument to Composer, discards the Integer, and returns Unit.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerRecomposeBlock implements Function2 {
    public final boolean enabled;
    public final Function0 content;
    public final int flags;

    public PlayerRecomposeBlock(boolean enabled, Function0 content, int flags) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set before the flags go through updateChangedFlags, so a stored value of 6 is
        // passed in as 7.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PlayerControls.Controls(this.enabled, this.content, composer, changedFlags);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
