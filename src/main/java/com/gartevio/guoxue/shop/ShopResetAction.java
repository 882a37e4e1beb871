/*
 * Resets a selection pair: the first holder is cleared to null and the second set to FALSE,
 * regardless of kind.
 */
package com.gartevio.guoxue.shop;

// Clears the selection and resets the confirmed flag.
public final class ShopResetAction implements Z3.a_2 {
    public final int kind;
    public final O.p0_2 selected;
    public final O.p0_2 confirmed;

    public ShopResetAction(O.p0_2 selected, O.p0_2 confirmed, int kind) {
        this.kind = kind;
        this.selected = selected;
        this.confirmed = confirmed;
    }

    @Override
    public final Object a() {
        // Both branches make the same two writes in the same order, so kind has no effect on the
        // result.
        switch (this.kind) {
            case 0:
                this.selected.setValue(null);
                this.confirmed.setValue(Boolean.FALSE);
                return M3.r_2.a;
            default:
                this.selected.setValue(null);
                this.confirmed.setValue(Boolean.FALSE);
                return M3.r_2.a;
        }
    }
}
