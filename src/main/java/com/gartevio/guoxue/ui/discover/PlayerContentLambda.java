/*
 * Holds the arguments for one IconTextButton call and replays them when e runs. The Integer
 * argument is only null-checked. flags gets bit 0 set before updateChangedFlags, and index is passed
 * unchanged as the final int.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayerContentLambda implements Function2 {
    public final int kind;
    public final String label;
    public final boolean enabled;
    public final Function0 action;
    public final int flags;
    public final int index;

    /**
     * The first int is forwarded as IconTextButton's first argument, not as a branch selector.
     */
    public PlayerContentLambda(int i, String str, boolean z, Function0 function0, int i2, int i3) {
        this.kind = i;
        this.label = str;
        this.enabled = z;
        this.action = function0;
        this.flags = i2;
        this.index = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        VideoPlayerComposablesKt.IconTextButton(this.kind, this.label, this.enabled, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.index);
        return Unit.INSTANCE;
    }
}
