/*
 * Uses kind to pick one of four functions that each take the same Z3.a_2 value, the composer and
 * converted flags. Those functions are LiveLivingContentKt.cartButton, NavRailKt.AvatarItem,
 * BuyScreenKt.CloseableHeader and CouponScreenPadKt.renderRedeemSection, so one class serves all
 * four call sites.
 */
package com.gartevio.guoxue.ui.live;

import com.gartevio.guoxue.ui.nav.NavRailKt;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.order.CouponScreenPadKt;

public final class LiveDispatchContent implements Z3.p_2 {
    public final int kind;
    public final Z3.a_2 $cartVersion;
    public final int $$changed;

    /**
     * Parameters arrive as changed, kind, then the Z3.a_2 value, unlike the field order, so
     * callers must pass the flags first.
     */
    public LiveDispatchContent(int changed, int kind, Z3.a_2 cartVersion) {
        this.kind = kind;
        this.$cartVersion = cartVersion;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Kinds 0, 1 and 2 choose cartButton, AvatarItem and CloseableHeader. Every other value,
        // including negatives, falls to renderRedeemSection. Each branch sets bit 0 of $$changed
        // before O.u_2.d, so a stored 6 is converted as 7.
        switch (kind) {
            case 0:
                int cartChanged = O.u_2.d(this.$$changed | 1);
                LiveLivingContentKt.cartButton(this.$cartVersion, composer, cartChanged);
                return M3.r_2.a;
            case 1:
                int avatarChanged = O.u_2.d(this.$$changed | 1);
                NavRailKt.AvatarItem(this.$cartVersion, composer, avatarChanged);
                return M3.r_2.a;
            case 2:
                int headerChanged = O.u_2.d(this.$$changed | 1);
                BuyScreenKt.CloseableHeader(this.$cartVersion, composer, headerChanged);
                return M3.r_2.a;
            default:
                int redeemChanged = O.u_2.d(this.$$changed | 1);
                CouponScreenPadKt.renderRedeemSection(this.$cartVersion, composer, redeemChanged);
                return M3.r_2.a;
        }
    }
}
