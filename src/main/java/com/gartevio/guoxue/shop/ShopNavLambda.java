/*
 * Renders one of three header or section composables chosen by kind. Each callee receives the
 * stored int id and NavActions, plus flags derived from changed. The second argument to e is
 * unboxed before dispatch, so it must be a non-null Integer.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.discover.DiscoverHeaderKt;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.NavActions;

// Composable callback; kind selects which composable is rendered for the given id and navigation.
public final class ShopNavLambda implements Function2 {
    public final int kind;
    /**
     * Passed unchanged to every callee, including DiscoverHeader and HomeHeader, despite its name.
     */
    public final int productId;
    public final NavActions nav;
    public final int changed;

    /**
     * The first int is the id and the second is changed; swapping them positionally would still
     * compile.
     */
    public ShopNavLambda(int productId, int changed, int kind, NavActions nav) {
        this.kind = kind;
        this.productId = productId;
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
                // Example: changed = 8 gives 8 | 1 = 9 for O.u_2.d.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The callees take id, flags, composer, then nav, an order unlike the
                // constructor's.
                ShopProductUiKt.CommentSection(productId, changedFlags, composer, nav);
                break;
            }
            case 1: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DiscoverHeaderKt.DiscoverHeader(productId, changedFlags, composer, nav);
                break;
            }
            // Every kind other than 0 and 1 renders HomeHeader.
            default: {
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                HomeScreenKt2.HomeHeader(productId, changedFlags, composer, nav);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
