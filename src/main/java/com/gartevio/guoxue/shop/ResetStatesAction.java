/*
 * Acts on two shared states together, according to kind: it clears both to null, hands both to
 * GxNavHost.goTab with NavTab.MINE, or sets both to false.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.nav.GxNavHost;
import com.gartevio.guoxue.ui.nav.NavTab;

public final class ResetStatesAction implements Z3.a_2 {
    public final int kind;
    public final O.p0_2 primaryState;
    public final O.p0_2 secondaryState;

    public ResetStatesAction(O.p0_2 primaryState, O.p0_2 secondaryState, int kind) {
        this.kind = kind;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // Both states are always written in the same call, so after it returns neither
                // keeps its old value.
                this.primaryState.setValue(null);
                this.secondaryState.setValue(null);
                return M3.r_2.a;
            case 1:
                GxNavHost.goTab(this.primaryState, this.secondaryState, NavTab.MINE);
                return M3.r_2.a;
            // Any kind other than 0 or 1 lands here.
            default:
                this.primaryState.setValue(Boolean.FALSE);
                this.secondaryState.setValue(Boolean.FALSE);
                return M3.r_2.a;
        }
    }
}
