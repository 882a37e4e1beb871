/*
 * Feeds a string, a VipMode, a long and a navigation handler into MembershipScreens.TierBadge on
 * each e call, followed by the composer and the $$changed flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.ucenter;

public final class TimedSectionLambda implements Z3.p_2 {
    public final String $bankCount;
    public final VipMode $vipMode;
    public final long $purchaseTime;
    public final Z3.a_2 $navigateTo;
    public final int $$changed;

    public TimedSectionLambda(String bankCount, VipMode vipMode, long purchaseTime, Z3.a_2 navigateTo, int changed) {
        this.$bankCount = bankCount;
        this.$vipMode = vipMode;
        this.$purchaseTime = purchaseTime;
        this.$navigateTo = navigateTo;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).intValue();
        // A stored 2 is passed to O.u_2.d as 3.
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        MembershipScreens.TierBadge(this.$bankCount, this.$vipMode, this.$purchaseTime, this.$navigateTo, composerState, updatedFlags);
        return M3.r_2.a;
    }
}
