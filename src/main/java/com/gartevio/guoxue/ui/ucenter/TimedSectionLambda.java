/*
 * Feeds a string, a VipMode, a long and a navigation handler into MembershipScreens.TierBadge on
 * each e call, followed by the composer and the $$changed flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimedSectionLambda implements Function2 {
    public final String $bankCount;
    public final VipMode $vipMode;
    public final long $purchaseTime;
    public final Function0 $navigateTo;
    public final int $$changed;

    public TimedSectionLambda(String bankCount, VipMode vipMode, long purchaseTime, Function0 navigateTo, int changed) {
        this.$bankCount = bankCount;
        this.$vipMode = vipMode;
        this.$purchaseTime = purchaseTime;
        this.$navigateTo = navigateTo;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        // A stored 2 is passed to O.u_2.d as 3.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        MembershipScreens.TierBadge(this.$bankCount, this.$vipMode, this.$purchaseTime, this.$navigateTo, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
