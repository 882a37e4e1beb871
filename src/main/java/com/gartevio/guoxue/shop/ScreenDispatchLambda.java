/*
 * Re-invokes one of six argument-free screen functions chosen by kind, passing only recomputed
 * flags and the composer it receives. Unlike the other dispatchers here, each call takes the flags
 * first, and no captured data besides changedFlags is needed.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.discover.DiscoverCards;
import com.gartevio.guoxue.ui.order.OrderListScreenPadKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreens;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

public final class ScreenDispatchLambda implements Z3.p_2 {
    public final int kind;
    public final int changedFlags;

    public ScreenDispatchLambda(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object e(Object composerArg, Object changedArg) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kind 0 is the product skeleton, and kinds 1 to 4 map to the course list,
                // discover grid, order list and Paipan home. Any other kind gets the Paipan entry
                // list, so kind 9 renders that list.
                ShopProductUiKt.ProductSkeleton(O.u_2.d(this.changedFlags | 1), composer);
                return M3.r_2.a;
            case 1:
                CourseListScreenPadKt.CourseListScreenPad(O.u_2.d(this.changedFlags | 1), composer);
                return M3.r_2.a;
            case 2:
                DiscoverCards.DiscoverCardGrid(O.u_2.d(this.changedFlags | 1), composer);
                return M3.r_2.a;
            case 3:
                OrderListScreenPadKt.OrderListScreenPad(O.u_2.d(this.changedFlags | 1), composer);
                return M3.r_2.a;
            case 4:
                PaipanScreenKt.PaipanHome(O.u_2.d(this.changedFlags | 1), composer);
                return M3.r_2.a;
            default:
                PaipanScreens.PaipanEntryList(O.u_2.d(this.changedFlags | 1), composer);
                return M3.r_2.a;
        }
    }
}
