/*
 * Stores the enabled flag, modifier, composable content and two ints for PlayerControls.PlayerContent,
 * and repeats that call whenever it is invoked with a Composer, returning Unit.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerContentBlock implements Function2 {
    public final boolean enabled;
    public final int extra;
    public final int flags;
    public final Modifier style;
    public final Function2 state;

    public PlayerContentBlock(boolean enabled, Modifier style, Function2 state, int flags, int extra) {
        this.enabled = enabled;
        this.style = style;
        this.state = state;
        this.flags = flags;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only flags has bit 0 forced on before updateChangedFlags; extra is passed unchanged as the last
        // argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        PlayerControls.PlayerContent(this.enabled, this.style, this.state, composer, changedFlags, this.extra);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
