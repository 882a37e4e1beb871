/*
 * Bundles many small no-argument callbacks into one Function0. The int kind chosen at construction
 * picks which branch invoke runs, and every branch acts on the single MutableState holder passed in. Most
 * branches write a fixed value into it (TRUE, FALSE, null, 0, a LearnTab2 entry or a string).
 * Three branches flip a Boolean already held there, and a few hand the holder to a helper or read
 * it to open the customer-service entry. Every branch returns Unit.INSTANCE.
 */
package com.gartevio.guoxue;


import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.shop.ShopProductDetail;
import com.gartevio.guoxue.shop.ShopStateHolder;
import com.gartevio.guoxue.ui.components.CsEntryState;
import com.gartevio.guoxue.ui.discover.DiscoverCardsKt;
import com.gartevio.guoxue.ui.learn.LearnTab2;
import com.gartevio.guoxue.ui.live.LiveInteractUi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ValueSetterTask implements Function0 {
    /**
     * Branch selector, fixed at construction. Values 0 to 28 match the listed cases; any other
     * value, including a negative one, falls to the default toggle.
     */
    public final int kind;
    /**
     * The one holder that invoke both reads and writes. The callback only affects state held in
     * this exact instance.
     */
    public final MutableState liveData;

    public ValueSetterTask(int kind, MutableState liveData) {
        this.kind = kind;
        this.liveData = liveData;
    }

    @Override
    public final Object invoke() {
        String title = null;
        MutableState state = this.liveData;
        switch (this.kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                state.setValue(null);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // Flips the stored flag by reading, unboxing, negating and writing back, so TRUE
                // becomes FALSE. A null or non-Boolean value in the holder makes the cast or
                // unboxing throw, so the holder must already contain a Boolean.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 9:
                CsEntryState csEntryState = CsEntryState.INSTANCE;
                ShopStateHolder.INSTANCE.getClass();
                // The key is built from the shop product id and the literal
                // "product:".
                String productKey = "product:" + ShopStateHolder.getProductId();
                // In this branch the holder is read as a ShopProductDetail, which may be null,
                // unlike the Boolean branches.
                ShopProductDetail shopProductDetail = (ShopProductDetail) state.getValue();
                if (shopProductDetail != null) {
                    title = shopProductDetail.getTitle();
                }
                // A missing detail and a null title both end as the empty string, so show never
                // receives a null title.
                if (title == null) {
                    title = "";
                }
                csEntryState.getClass();
                CsEntryState.show(productKey, title);
                return Unit.INSTANCE;
            case 10:
                state.setValue(null);
                return Unit.INSTANCE;
            case 11:
                int i = DiscoverCardsKt.DEFAULT_INDEX;
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 12:
                // Delegates to LiveInteractUi.setFlag with true rather than writing the holder
                // directly. The same call with false is used below.
                LiveInteractUi.setFlag(state, true);
                return Unit.INSTANCE;
            case 13:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                LiveInteractUi.setFlag(state, false);
                return Unit.INSTANCE;
            case 16:
                state.setValue(LearnTab2.NOTE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(null);
                return Unit.INSTANCE;
            case 18:
                // Writes a boxed Integer 0 rather than a Boolean.
                state.setValue(0);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                LiveInteractUi.setFlag(state, false);
                return Unit.INSTANCE;
            case 27:
                state.setValue("month");
                return Unit.INSTANCE;
            case 28:
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                // Any unlisted kind toggles like case 7 and has the same requirement that a
                // Boolean is already stored.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return Unit.INSTANCE;
        }
    }
}
