/*
 * Replays LearnContent.playerControls from e with two captured ints, a modifier, the
 * PlayerControls object, the first argument of e and the changed value with bit 0 set.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerLambda implements Function2 {
    public final int $position;
    public final int $total;
    public final androidx.compose.ui.Modifier $modifier;
    public final PlayerControls $controls;
    public final int $changed;

    /**
     * The first two ints are stored as $position and $total, and the last int is the changed
     * value.
     */
    public PlayerLambda(int i, int i2, androidx.compose.ui.Modifier modifier, PlayerControls playerControls, int i3) {
        this.$position = i;
        this.$total = i2;
        this.$modifier = modifier;
        this.$controls = playerControls;
        this.$changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        ((Integer) obj2).getClass();
        // For example, a captured changed of 8 is passed as O.u_2.d(9).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        androidx.compose.ui.Modifier modifier = this.$modifier;
        PlayerControls playerControls = this.$controls;
        LearnContent.playerControls(this.$position, this.$total, modifier, playerControls, h, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
