/*
 * Sets a pair of states on each call, according to kind: kind 0 switches the primary state to
 * "list" and clears the secondary, kind 1 delegates to BaziHepanHelper.updateViewState with 1 and
 * null, and other kinds clear the primary and set the secondary to false.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.paipan.BaziHepanHelper;

public final class ListModeAction implements Z3.a_2 {
    public final int kind;
    public final O.p0_2 primaryState;
    public final O.p0_2 secondaryState;

    public ListModeAction(O.p0_2 primaryState, O.p0_2 secondaryState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.primaryState.setValue("list");
                this.secondaryState.setValue(null);
                return M3.r_2.a;
            case 1:
                BaziHepanHelper.updateViewState(this.primaryState, this.secondaryState, 1, null);
                return M3.r_2.a;
            // This branch covers every kind other than 0 and 1.
            default:
                this.primaryState.setValue(null);
                this.secondaryState.setValue(Boolean.FALSE);
                return M3.r_2.a;
        }
    }
}
