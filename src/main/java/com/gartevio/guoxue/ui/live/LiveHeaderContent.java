/*
 * Keeps the arguments for a LiveLivingContentKt.playArea call and repeats that call from e with
 * the composer it receives. The constructor's mutableState, coroutineScope, onModifier and
 * modifier land in $content$iv, $tip, $modifier and $snackbarHostState. playArea receives them in
 * that same constructor order.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LiveHeaderContent implements Z3.p_2 {
    public final DensityScale $theme;
    public final LiveOpenRoom $position;
    public final NavActions $navController;
    public final O.p0_2 $content$iv;
    public final k4.z_2 $tip;
    public final Z3.l_2 $modifier;
    public final a0.h_2 $snackbarHostState;
    public final int $$dirty;

    public LiveHeaderContent(DensityScale densityScale, LiveOpenRoom liveOpenRoom, NavActions navActions, O.p0_2 mutableState, k4.z_2 coroutineScope, Z3.l_2 onModifier, a0.h_2 modifier, int dirty) {
        this.$theme = densityScale;
        this.$position = liveOpenRoom;
        this.$navController = navActions;
        this.$content$iv = mutableState;
        this.$tip = coroutineScope;
        this.$modifier = onModifier;
        this.$snackbarHostState = modifier;
        this.$$dirty = dirty;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of $$dirty is set before O.u_2.d, so a stored 0 is converted as 1.
        int changed = O.u_2.d(this.$$dirty | 1);
        LiveLivingContentKt.playArea(this.$theme, this.$position, this.$navController, this.$content$iv, this.$tip, this.$modifier, this.$snackbarHostState, composer, changed);
        return M3.r_2.a;
    }
}
