/*
 * Kind 0 hands the ShopAddressList destination to UserMenuContent.handleMenuNavigation with the
 * state. Any other kind sends a logged-out user to getOnLogout and otherwise sets the state to
 * CartAction.BUY, the same check ShopCartAction makes before ADD.
 */
package com.gartevio.guoxue.shop;

public final class ShopBuyAction implements Z3.a_2 {

    public final int kind;

    public final com.gartevio.guoxue.ui.nav.NavActions navigator;

    public final O.p0_2 state;

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressList shopAddressList = com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressList.INSTANCE;
                UserMenuContent.handleMenuNavigation(this.navigator, this.state, shopAddressList);
                return M3.r_2.a;
            }
            default: {
                CartAction buy = CartAction.BUY;
                com.gartevio.guoxue.net.AuthStore.INSTANCE.getClass();
                // When logged out the state keeps its old value; only getOnLogout runs.
                if (!com.gartevio.guoxue.net.AuthStore.getIsLoggedIn()) {
                    this.navigator.getOnLogout().a();
                } else {
                    this.state.setValue(buy);
                }
                return M3.r_2.a;
            }
        }
    }

    public ShopBuyAction(int kind, O.p0_2 state, com.gartevio.guoxue.ui.nav.NavActions navActions) {
        this.kind = kind;
        this.navigator = navActions;
        this.state = state;
    }
}
