/*
 * Stores the arguments of one of three composable calls and replays that call when e receives a
 * composer and an Integer. The kind field picks the target: 0 gives AuthScreenKt.SubmitButton, 1
 * gives AuthScreensKt.resetPasswordButton, and any other value gives LiveInteractUi.GiftItem. The
 * subject slot holds an a0.h_2 for the first two targets and a GiftItem for the last.
 */
package com.gartevio.guoxue.ui.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.GiftItem;
import com.gartevio.guoxue.ui.live.LiveInteractUi;

public final class BoolFlagScreenLambda implements Function2 {
    public final int kind;
    public final Object subject;
    public final boolean flag;
    public final Function0 action;
    public final int changedFlags;

    /**
     * Takes kind from the caller and stores the a0.h_2 in subject. Only kind 0 or 1 fits, because
     * any other value makes e cast subject to GiftItem.
     */
    public BoolFlagScreenLambda(boolean flag, Function0 action, a0.h_2 modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.action = action;
        this.subject = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind at 2, so e always takes the GiftItem branch.
     */
    public BoolFlagScreenLambda(GiftItem giftItem, boolean flag, Function0 action, int changedFlags) {
        this.kind = 2;
        this.subject = giftItem;
        this.flag = flag;
        this.action = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                // In every branch, changedFlags gets its lowest bit set and goes through O.u_2.d.
                // The p2 cast above throws unless p2 is an Integer, although its value is unused.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AuthScreenKt.SubmitButton(changed, composer, this.action, (a0.h_2) this.subject, this.flag);
                return Unit.INSTANCE;
            case 1:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                AuthScreensKt.resetPasswordButton(changed2, composer, this.action, (a0.h_2) this.subject, this.flag);
                return Unit.INSTANCE;
            default:
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LiveInteractUi.GiftItem((GiftItem) this.subject, this.flag, this.action, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
