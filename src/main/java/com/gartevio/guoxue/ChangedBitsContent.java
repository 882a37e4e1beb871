/*
 * Calls one of four composable functions with the Composer passed to invoke, carrying forward the
 * changed flags stored at construction; caseIndex picks the function, and any value above 2
 * selects the last one.
 */
package com.gartevio.guoxue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.order.CouponScreenPadKt;
import com.gartevio.guoxue.ui.ucenter.AccountSettingsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChangedBitsContent implements Function2 {
    public final int caseIndex;
    /**
     * Bit flags handed on to the composable, unchanged across calls.
     */
    public final int changedBits;

    public ChangedBitsContent(int changedBits, int caseIndex) {
        this.caseIndex = caseIndex;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (caseIndex) {
            case 0:
                // Every branch sets the lowest bit before updateChangedFlags, so a stored value of
                // 6 is passed on as updateChangedFlags(7).
                AppRootKt.AppRoot(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer);
                return Unit.INSTANCE;
            case 1:
                DiscoverCardsKt.ItemRow(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer);
                return Unit.INSTANCE;
            case 2:
                CouponScreenPadKt.renderDivider(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer);
                return Unit.INSTANCE;
            default:
                AccountSettingsKt.Divider(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
