/*
 * Keeps the arguments for a LiveLivingContentKt.playArea call and repeats that call from e with
 * the composer it receives. The constructor's mutableState, coroutineScope, onModifier and
 * modifier land in $content$iv, $tip, $modifier and $snackbarHostState. playArea receives them in
 * that same constructor order.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.LiveOpenRoom;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;

public final class LiveHeaderContent implements Function2 {
    public final DensityScale $theme;
    public final LiveOpenRoom $position;
    public final NavActions $navController;
    public final MutableState $content$iv;
    public final kotlinx.coroutines.CoroutineScope $tip;
    public final Function1 $modifier;
    public final androidx.compose.ui.Modifier $snackbarHostState;
    public final int $$dirty;

    public LiveHeaderContent(DensityScale densityScale, LiveOpenRoom liveOpenRoom, NavActions navActions, MutableState mutableState, kotlinx.coroutines.CoroutineScope coroutineScope, Function1 onModifier, androidx.compose.ui.Modifier modifier, int dirty) {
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
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of $$dirty is set before updateChangedFlags, so a stored 0 is converted as 1.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1);
        LiveLivingContentKt.playArea(this.$theme, this.$position, this.$navController, this.$content$iv, this.$tip, this.$modifier, this.$snackbarHostState, composer, changed);
        return Unit.INSTANCE;
    }
}
