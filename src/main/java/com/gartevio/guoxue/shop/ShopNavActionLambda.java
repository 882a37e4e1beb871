/*
 * Renders one of three full screens, chosen by kind, all driven only by the stored NavActions. e
 * forwards the composer argument and flags derived from changed. Its second argument must be a
 * non-null Integer, because it is unboxed before dispatch.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.ucenter.AppMatrixScreenKt;
import com.gartevio.guoxue.ui.ucenter.NoteScreenKt;

// Composable callback; kind selects which screen is rendered with the navigation actions.
public final class ShopNavActionLambda implements Z3.p_2 {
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
    public final Object e(Object obj, Object obj2) {
        int kind = this.kind;
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0: {
                // Example: changed = 12 gives 12 | 1 = 13 before O.u_2.d, which supplies the flags
                // for OrderConfirmScreen.
                int changedFlags = O.u_2.d(changed | 1);
                OrderSheetsKt.OrderConfirmScreen(nav, composer, changedFlags);
                return M3.r_2.a;
            }
            case 1: {
                int changedFlags = O.u_2.d(changed | 1);
                AppMatrixScreenKt.AppMatrixScreen(nav, composer, changedFlags);
                return M3.r_2.a;
            }
            // Every kind other than 0 and 1 opens NoteScreen.
            default: {
                int changedFlags = O.u_2.d(changed | 1);
                NoteScreenKt.NoteScreen(nav, composer, changedFlags);
                return M3.r_2.a;
            }
        }
    }
}
