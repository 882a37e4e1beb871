/*
 * Replays one of three composables that take only a modifier, a composer and a changed-flags
 * value. Kind 0 goes to AuthScreenKt.BrandHeader, 1 goes to AuthScreensKt.brandLogo, and any other
 * value goes to PlayerControls.Content.
 */
package com.gartevio.guoxue.ui.auth;

import com.gartevio.guoxue.ui.player.PlayerControls;

public final class HandlerScreenLambda implements Z3.p_2 {
    public final int kind;
    public final a0.h_2 modifier;
    public final int changedFlags;

    public HandlerScreenLambda(a0.h_2 modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object p1, Object p2) {
        O.k_2 composer = (O.k_2) p1;
        ((Integer) p2).intValue();
        // Each branch sets the lowest bit of changedFlags and passes the result through O.u_2.d.
        // p2 must be an Integer or the cast above throws, though its value is ignored.
        switch (this.kind) {
            case 0:
                int changed = O.u_2.d(this.changedFlags | 1);
                AuthScreenKt.BrandHeader(this.modifier, composer, changed);
                return M3.r_2.a;
            case 1:
                int changed2 = O.u_2.d(this.changedFlags | 1);
                AuthScreensKt.brandLogo(this.modifier, composer, changed2);
                return M3.r_2.a;
            default:
                int changed3 = O.u_2.d(this.changedFlags | 1);
                PlayerControls.Content(this.modifier, composer, changed3);
                return M3.r_2.a;
        }
    }
}
