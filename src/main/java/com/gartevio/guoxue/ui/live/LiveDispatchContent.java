/*
 * Uses kind to pick one of four functions that each take the same Z3.a_2 value, the composer and
 * converted flags. Those functions are LiveLivingContentKt.cartButton, NavRailKt.AvatarItem,
 * BuyScreenKt.CloseableHeader and CouponScreenPadKt.renderRedeemSection, so one class serves all
 * four call sites.
 */
package com.gartevio.guoxue.ui.live;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavRailKt;
import com.gartevio.guoxue.ui.order.BuyScreenKt;
import com.gartevio.guoxue.ui.order.CouponScreenPadKt;

public final class LiveDispatchContent implements Function2 {
    public final int kind;
    public final Function0 $cartVersion;
    public final int $$changed;

    /**
     * Parameters arrive as changed, kind, then the Z3.a_2 value, unlike the field order, so
     * callers must pass the flags first.
     */
    public LiveDispatchContent(int changed, int kind, Function0 cartVersion) {
        this.kind = kind;
        this.$cartVersion = cartVersion;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Kinds 0, 1 and 2 choose cartButton, AvatarItem and CloseableHeader. Every other value,
        // including negatives, falls to renderRedeemSection. Each branch sets bit 0 of $$changed
        // before O.u_2.d, so a stored 6 is converted as 7.
        switch (kind) {
            case 0:
                int cartChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LiveLivingContentKt.cartButton(this.$cartVersion, composer, cartChanged);
                return Unit.INSTANCE;
            case 1:
                int avatarChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NavRailKt.AvatarItem(this.$cartVersion, composer, avatarChanged);
                return Unit.INSTANCE;
            case 2:
                int headerChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                BuyScreenKt.CloseableHeader(this.$cartVersion, composer, headerChanged);
                return Unit.INSTANCE;
            default:
                int redeemChanged = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CouponScreenPadKt.renderRedeemSection(this.$cartVersion, composer, redeemChanged);
                return Unit.INSTANCE;
        }
    }
}
