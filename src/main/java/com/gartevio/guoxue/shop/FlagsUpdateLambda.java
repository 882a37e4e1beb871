/*
 * Re-invokes LogisticsScreen.ShowLogisticsItem with the captured node and its three position
 * flags, using the composer passed in and the stored changedFlags with bit 0 set through O.u_2.d.
 */
package com.gartevio.guoxue.shop;

public final class FlagsUpdateLambda implements Z3.p_2 {
    public final TrackingNode node;
    public final boolean isFirst;
    public final boolean isLast;
    public final boolean isCurrent;
    public final int changedFlags;

    public FlagsUpdateLambda(TrackingNode node, boolean isFirst, boolean isLast, boolean isCurrent, int changedFlags) {
        this.node = node;
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.isCurrent = isCurrent;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 turns stored flags 0, for example, into 1 before O.u_2.d.
        int flags = O.u_2.d(this.changedFlags | 1);
        LogisticsScreen.ShowLogisticsItem(this.node, this.isFirst, this.isLast, this.isCurrent, composer, flags);
        return M3.r_2.a;
    }
}
