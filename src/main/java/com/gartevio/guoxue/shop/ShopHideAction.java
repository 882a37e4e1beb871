/*
 * Kind 0 hands the ShopInvoice destination to UserMenuContent.handleMenuNavigation with the state.
 * Any other kind writes Boolean.FALSE into the state and then pops the current screen through
 * navigator.getPop().
 */
package com.gartevio.guoxue.shop;

public final class ShopHideAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;

    public final com.gartevio.guoxue.ui.nav.NavActions navigator;

    public final androidx.compose.runtime.MutableState state;

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0: {
                com.gartevio.guoxue.ui.nav.NavDestination.ShopInvoice shopInvoice = com.gartevio.guoxue.ui.nav.NavDestination.ShopInvoice.INSTANCE;
                UserMenuContent.handleMenuNavigation(this.navigator, this.state, shopInvoice);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Boolean hide = Boolean.FALSE;
                // The flag is cleared before pop is called, so it already reads false once the pop
                // runs.
                this.state.setValue(hide);
                this.navigator.getPop().invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ShopHideAction(int kind, androidx.compose.runtime.MutableState state, com.gartevio.guoxue.ui.nav.NavActions navActions) {
        this.kind = kind;
        this.navigator = navActions;
        this.state = state;
    }
}
