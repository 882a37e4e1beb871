/*
 * Re-invokes LogisticsScreen.ShowLogisticsItem with the captured node and its three position
 * flags, using the composer passed in and the stored changedFlags with bit 0 set through updateChangedFlags.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagsUpdateLambda implements Function2 {
    public final MallTrackingNode node;
    public final boolean isFirst;
    public final boolean isLast;
    public final boolean isCurrent;
    public final int changedFlags;

    public FlagsUpdateLambda(MallTrackingNode node, boolean isFirst, boolean isLast, boolean isCurrent, int changedFlags) {
        this.node = node;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.isCurrent = isCurrent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 turns stored flags 0, for example, into 1 before updateChangedFlags.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        LogisticsScreenKt.ShowLogisticsItem(this.node, this.isFirst, this.isLast, this.isCurrent, composer, flags);
        return Unit.INSTANCE;
    }
}
