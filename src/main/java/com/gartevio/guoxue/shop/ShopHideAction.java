/*
 * Kind 0 hands the ShopInvoice destination to UserMenuContent.handleMenuNavigation with the state.
 * Any other kind writes Boolean.FALSE into the state and then pops the current screen through
 * navigator.getPop().
 */
package com.gartevio.guoxue.shop;

public final class ShopHideAction implements Z3.a_2 {

    public final int kind;

    public final com.gartevio.guoxue.ui.nav.NavActions navigator;

    public final O.p0_2 state;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                com.gartevio.guoxue.ui.nav.NavDestination.ShopInvoice shopInvoice = com.gartevio.guoxue.ui.nav.NavDestination.ShopInvoice.INSTANCE;
                UserMenuContent.handleMenuNavigation(this.navigator, this.state, shopInvoice);
                return M3.r_2.a;
            }
            default: {
                Boolean hide = Boolean.FALSE;
                // The flag is cleared before pop is called, so it already reads false once the pop
                // runs.
                this.state.setValue(hide);
                this.navigator.getPop().a();
                return M3.r_2.a;
            }
        }
    }

    public ShopHideAction(int kind, O.p0_2 state, com.gartevio.guoxue.ui.nav.NavActions navActions) {
        this.kind = kind;
        this.navigator = navActions;
        this.state = state;
    }
}
