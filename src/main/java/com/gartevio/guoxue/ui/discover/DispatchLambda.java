/*
 * Renders one of four screen pieces chosen by kind: 0 showFreeGridRows, 1 HomeScreen, 2
 * LoginPrompt, and anything else LiuyaoClassicForm. target and extra are cast to different types
 * per kind, so a mismatched kind throws ClassCastException.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import com.gartevio.guoxue.data.DivinationMode;
import com.gartevio.guoxue.ui.home.HomeScreenKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.LayoutMetrics;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.paipan.LiuyaoClassicScreens;

public final class DispatchLambda implements Function2 {
    // Selects which composable this instance renders
    public final int kind;
    public final Object target;
    public final Object extra;
    /**
     * Which int gets bit 0 forced depends on kind: for kind 0 it is count, and for the other kinds
     * it is index, with count passed unchanged as the last int.
     */
    public final int index;
    public final int count;

    /**
     * Fixes kind 0, so index is the row argument and count is the flags word; for example, count 2
     * is passed through O.u_2.d as 3.
     */
    public DispatchLambda(List list, int i, Function2 composableLambda, int i2) {
        this.kind = 0;
        this.target = list;
        this.index = i;
        this.extra = composableLambda;
        this.count = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Object obj3 = this.extra;
        Object obj4 = this.target;
        int i2 = this.count;
        int i3 = this.index;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                DiscoverContentKt.showFreeGridRows((List) obj4, i3, (Function2) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                return Unit.INSTANCE;
            case 1:
                HomeScreenKt2.HomeScreen((NavActions) obj4, (LayoutMetrics) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 2:
                HomeScreenKt.LoginPrompt((Function0) obj4, (a0.h_2) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            default:
                LiuyaoClassicScreens.LiuyaoClassicForm((NavActions) obj4, (DivinationMode) obj3, composer, RecomposeScopeImplKt.updateChangedFlags(i3 | 1), i2);
                return Unit.INSTANCE;
        }
    }

    /**
     * The argument order differs from the other constructor: index, count, kind, then target and
     * extra.
     */
    public DispatchLambda(int i, int i2, int i3, Object obj, Object obj2) {
        this.kind = i3;
        this.target = obj;
        this.extra = obj2;
        this.index = i;
        this.count = i2;
    }
}
