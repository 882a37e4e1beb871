/*
 * Re-invokes one of six argument-free screen functions chosen by kind, passing only recomputed
 * flags and the composer it receives. Unlike the other dispatchers here, each call takes the flags
 * first, and no captured data besides changedFlags is needed.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.discover.CourseListScreenPadKt;
import com.gartevio.guoxue.ui.discover.DiscoverCards;
import com.gartevio.guoxue.ui.order.OrderListScreenPadKt;
import com.gartevio.guoxue.ui.paipan.PaipanScreens;
import com.gartevio.guoxue.ui.paipan.PaipanScreenKt;

public final class ScreenDispatchLambda implements Function2 {
    public final int kind;
    public final int changedFlags;

    public ScreenDispatchLambda(int changedFlags, int kind) {
        this.kind = kind;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Kind 0 is the product skeleton, and kinds 1 to 4 map to the course list,
                // discover grid, order list and Paipan home. Any other kind gets the Paipan entry
                // list, so kind 9 renders that list.
                ShopProductUiKt.ProductSkeleton(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                return Unit.INSTANCE;
            case 1:
                CourseListScreenPadKt.CourseListScreenPad(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                return Unit.INSTANCE;
            case 2:
                DiscoverCards.DiscoverCardGrid(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                return Unit.INSTANCE;
            case 3:
                OrderListScreenPadKt.OrderListScreenPad(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                return Unit.INSTANCE;
            case 4:
                PaipanScreenKt.PaipanHome(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                return Unit.INSTANCE;
            default:
                PaipanScreens.PaipanEntryList(RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), composer);
                return Unit.INSTANCE;
        }
    }
}
