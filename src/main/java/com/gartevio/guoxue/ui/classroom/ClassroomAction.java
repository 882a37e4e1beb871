/*
 * Runs one of three click actions chosen by variant when invoke() is called. Each action uses the
 * captured int and one captured object. Variant 0 resets the picked address id in ShopStateHolder
 * to 0 and then pushes a TextbookClaim destination. Variant 1 stores the int in a MutableIntState, and
 * any other variant boxes the int and calls setValue on a MutableState.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.shop.ShopStateHolder;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClassroomAction implements Function0 {
    public final int variant;
    public final int $categoryId;
    /**
     * Typed as Object because its runtime type follows variant: NavActions for 0, MutableIntState for 1 and
     * MutableState otherwise. If the type does not match, invoke() throws ClassCastException at the cast.
     */
    public final Object $categoryId$delegate;

    public ClassroomAction(int i, MutableState mutableState, int i2) {
        this.variant = i2;
        this.$categoryId = i;
        this.$categoryId$delegate = mutableState;
    }

    @Override
    public final Object invoke() {
        Object obj = this.$categoryId$delegate;
        int i = this.$categoryId;
        switch (this.variant) {
            case 0:
                ShopStateHolder.INSTANCE.getClass();
                ShopStateHolder.setPickedAddressId(0);
                ((NavActions) obj).getPush().invoke(new NavDestination.TextbookClaim(i));
                return Unit.INSTANCE;
            case 1:
                int i2 = DiscoverCardsKt.DEFAULT_INDEX;
                ((MutableIntState) obj).setIntValue(i);
                return Unit.INSTANCE;
            default:
                ((MutableState) obj).setValue(Integer.valueOf(i));
                return Unit.INSTANCE;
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
