/*
 * Resets a selection pair: the first holder is cleared to null and the second set to FALSE,
 * regardless of kind.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Clears the selection and resets the confirmed flag.
public final class ShopResetAction implements Function0 {
    public final int kind;
    public final MutableState selected;
    public final MutableState confirmed;

    public ShopResetAction(MutableState selected, MutableState confirmed, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.confirmed = confirmed;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same two writes in the same order, so kind has no effect on the
        // result.
        switch (this.kind) {
            case 0:
                this.selected.setValue(null);
                this.confirmed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.selected.setValue(null);
                this.confirmed.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
