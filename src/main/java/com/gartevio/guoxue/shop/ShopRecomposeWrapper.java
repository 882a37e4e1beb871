/*
 * Re-invokes one of four composable functions with a stored payload, forwarding the composer it is
 * given. e() takes the composer as its first argument and only unboxes the second. The kind picks
 * both the function and the type that payload is cast to.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShopRecomposeWrapper implements Function2 {
    // Selects which composable e() recomposes.
    public final int kind;
    public final Object payload;
    /**
     * Flags from the original call; e() ORs in bit 1 and passes the result through O.u_2.d before
     * forwarding it.
     */
    public final int changedFlags;

    /**
     * The flags come first and the kind second, the reverse of the field order.
     */
    public ShopRecomposeWrapper(int i, int i2, Object obj) {
        this.kind = i2;
        this.payload = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ShopNavigator.ShowBlock((Function2) payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.course.CourseUiKt.CourseIntro((com.gartevio.guoxue.data.CourseDetail) payload, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.paipan.PaipanSectionsKt.showTagRow((com.gartevio.guoxue.data.BaziContent) payload, composer, changed);
                return Unit.INSTANCE;
            }
            // Kinds 3 and up, and negative kinds, all treat payload as ChartData.
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                com.gartevio.guoxue.ui.paipan.DaliurenNotesKt.showChartData((com.gartevio.guoxue.data.ChartModels.ChartData) payload, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
