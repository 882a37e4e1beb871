/*
 * Kind 0 hands the ShopAddressList destination to UserMenuContent.handleMenuNavigation with the
 * state. Any other kind sends a logged-out user to getOnLogout and otherwise sets the state to
 * CartAction.BUY, the same check ShopCartAction makes before ADD.
 */
package com.gartevio.guoxue.shop;

public final class ShopBuyAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;

    public final com.gartevio.guoxue.ui.nav.NavActions navigator;

    public final androidx.compose.runtime.MutableState state;

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0: {
                com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressList shopAddressList = com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressList.INSTANCE;
                UserMenuContent.handleMenuNavigation(this.navigator, this.state, shopAddressList);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                CartAction buy = CartAction.BUY;
                com.gartevio.guoxue.net.AuthStore.INSTANCE.getClass();
                // When logged out the state keeps its old value; only getOnLogout runs.
                if (!com.gartevio.guoxue.net.AuthStore.getIsLoggedIn()) {
                    this.navigator.getOnLogout().invoke();
                } else {
                    this.state.setValue(buy);
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ShopBuyAction(int kind, androidx.compose.runtime.MutableState state, com.gartevio.guoxue.ui.nav.NavActions navActions) {
        this.kind = kind;
        this.navigator = navActions;
        this.state = state;
    }
}
