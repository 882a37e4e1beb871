/*
 * Replays one of three composables that take only a modifier, a composer and a changed-flags
 * value. Kind 0 goes to AuthScreenKt.BrandHeader, 1 goes to AuthScreensKt.brandLogo, and any other
 * value goes to PlayerControls.Content.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.player.PlayerControls;

public final class HandlerScreenLambda implements Function2 {
    public final int kind;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    public HandlerScreenLambda(androidx.compose.ui.Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Each branch sets the lowest bit of changedFlags and passes the result through updateChangedFlags.
        // p2 must be an Integer or the cast above throws, though its value is ignored.
        switch (this.kind) {
            case 0:
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AuthScreenKt.BrandHeader(this.modifier, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AuthScreensKt.brandLogo(this.modifier, composer, changed2);
                return Unit.INSTANCE;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlayerControls.Content(this.modifier, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
