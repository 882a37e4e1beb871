/*
 * Runs one of three click actions chosen by variant when a() is called. Each action uses the
 * captured int and one captured object. Variant 0 resets the picked address id in ShopStateHolder
 * to 0 and then pushes a TextbookClaim destination. Variant 1 passes the int to k on an m0_2, and
 * any other variant boxes the int and calls setValue on a p0_2.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.shop.ShopStateHolder;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.paipan.PaipanScreen;

public final class ClassroomAction implements a_2 {
    public final int variant;
    public final int $categoryId;
    /**
     * Typed as Object because its runtime type follows variant: NavActions for 0, m0_2 for 1 and
     * p0_2 otherwise. If the type does not match, a() throws ClassCastException at the cast.
     */
    public final Object $categoryId$delegate;

    public ClassroomAction(int i, p0_2 mutableState, int i2) {
        this.variant = i2;
        this.$categoryId = i;
        this.$categoryId$delegate = mutableState;
    }

    @Override
    public final Object a() {
        Object obj = this.$categoryId$delegate;
        int i = this.$categoryId;
        switch (this.variant) {
            case 0:
                ShopStateHolder.INSTANCE.getClass();
                ShopStateHolder.setPickedAddressId(0);
                ((NavActions) obj).getPush().invoke(new NavDestination.TextbookClaim(i));
                return r_2.a;
            case 1:
                int i2 = PaipanScreen.DEFAULT_INDEX;
                ((m0_2) obj).k(i);
                return r_2.a;
            default:
                ((p0_2) obj).setValue(Integer.valueOf(i));
                return r_2.a;
        }
    }

    /**
     * Always selects variant 0, the navigation branch, and needs no state object.
     */
    public ClassroomAction(NavActions navActions, int i) {
        this.variant = 0;
        this.$categoryId$delegate = navActions;
        this.$categoryId = i;
    }
}
