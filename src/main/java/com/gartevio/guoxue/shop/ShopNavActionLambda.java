/*
 * Renders one of three full screens, chosen by kind, all driven only by the stored NavActions. e
 * forwards the composer argument and flags derived from changed. Its second argument must be a
 * non-null Integer, because it is unboxed before dispatch.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.AppMatrixScreenKt;
import com.gartevio.guoxue.ui.ucenter.NoteScreenKt;

// Composable callback; kind selects which screen is rendered with the navigation actions.
public final class ShopNavActionLambda implements Function2 {
    public final int kind;
    public final NavActions nav;
    public final int changed;

    /**
     * Takes nav first, then changed, then kind, so positional callers must keep that order.
     */
    public ShopNavActionLambda(NavActions nav, int changed, int kind) {
        this.kind = kind;
        this.nav = nav;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Example: changed = 12 gives 12 | 1 = 13 before updateChangedFlags, which supplies the flags
                // for OrderConfirmScreen.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                OrderSheetsKt.OrderConfirmScreen(nav, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AppMatrixScreenKt.AppMatrixScreen(nav, composer, changedFlags);
                return Unit.INSTANCE;
            }
            // Every kind other than 0 and 1 opens NoteScreen.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                NoteScreenKt.NoteScreen(nav, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
