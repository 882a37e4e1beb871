/*
 * Replays one of four composables that take only a callback, a composer and a flags value. The
 * stored Z3.a_2 is passed through unchanged. Kinds from 3 upward, along with negative kinds, go to
 * UCenterContent.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShopScreenWrapper implements Function2 {
    // Selects which composable e() recomposes.
    public final int kind;
    public final Function0 wrapped;
    /**
     * Flags from the first call; each branch ORs in 1 and passes the result through O.u_2.d.
     */
    public final int flags;

    /**
     * Flags come before kind in the argument list, the reverse of the field order.
     */
    public ShopScreenWrapper(int i, int i2, Function0 function0) {
        this.kind = i2;
        this.wrapped = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ShopNavigator.ShowAction(this.wrapped, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ShopNavigator.ShowActionBlock(this.wrapped, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.discover.MingshiTeacherWallPadKt.TeacherWallHeader(this.wrapped, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                com.gartevio.guoxue.ui.ucenter.UCenterScreenKt.UCenterContent(this.wrapped, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
