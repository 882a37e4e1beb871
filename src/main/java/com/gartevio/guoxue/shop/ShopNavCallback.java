/*
 * Opens one of two destinations through the push function of the stored NavActions. The two
 * constructors differ only in argument order, and that order alone decides kind. (int, NavActions)
 * gives kind 0, the product's good-comments page. (NavActions, int) gives kind 1, a TeacherDetail
 * for the same int.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

// Navigation callback: opens the product's good comments (kind 0) or a teacher's detail page.
public final class ShopNavCallback implements Function0 {
    public final int kind;
    /**
     * For kind 1 this holds the id given to TeacherDetail, not a product id.
     */
    public final int productId;
    public final NavActions nav;

    public ShopNavCallback(int productId, NavActions nav) {
        this.kind = 0;
        this.productId = productId;
        this.nav = nav;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ShopStateHolder.INSTANCE.getClass();
                // The id is stored in ShopStateHolder before the push, since ShopGoodComments is a
                // singleton that carries no id of its own.
                ShopStateHolder.setProductId(this.productId);
                this.nav.getPush().invoke(NavDestination.ShopGoodComments.INSTANCE);
                return Unit.INSTANCE;
            default:
                // Here the id travels inside the destination itself, so ShopStateHolder is left
                // unchanged.
                this.nav.getPush().invoke(new NavDestination.TeacherDetail(this.productId));
                return Unit.INSTANCE;
        }
    }

    /**
     * Swapping argument order relative to the first constructor is the only thing that selects
     * kind 1.
     */
    public ShopNavCallback(NavActions nav, int productId) {
        this.kind = 1;
        this.nav = nav;
        this.productId = productId;
    }
}
