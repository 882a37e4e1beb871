/*
 * Runs one of three shop actions. Kind 0 hands the ShopOrders destination to
 * UserMenuContent.handleMenuNavigation with the state. Kind 1 sends a logged-out user to
 * getOnLogout and otherwise sets the state to CartAction.ADD. Any other kind records the current
 * address id in ShopStateHolder and pushes the address list.
 */
package com.gartevio.guoxue.shop;

public final class ShopCartAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;

    public final com.gartevio.guoxue.ui.nav.NavActions navigator;

    public final androidx.compose.runtime.MutableState state;

    @Override
    public final kotlin.Unit invoke() {
        switch (this.kind) {
            case 0: {
                com.gartevio.guoxue.ui.nav.NavDestination.ShopOrders shopOrders = com.gartevio.guoxue.ui.nav.NavDestination.ShopOrders.INSTANCE;
                UserMenuContent.handleMenuNavigation(this.navigator, this.state, shopOrders);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                CartAction cart = CartAction.ADD;
                com.gartevio.guoxue.net.AuthStore.INSTANCE.getClass();
                // The login check runs before the state is written, so a logged-out user never
                // sets ADD and the state keeps its old value.
                if (!com.gartevio.guoxue.net.AuthStore.getIsLoggedIn()) {
                    this.navigator.getOnLogout().invoke();
                } else {
                    this.state.setValue(cart);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ShopStateHolder shopState = ShopStateHolder.INSTANCE;
                MallAddress value = (MallAddress) this.state.getValue();
                // A null state value records id 0 instead of throwing.
                int id = value != null ? value.getId() : 0;
                shopState.getClass();
                ShopStateHolder.setPickedAddressId(id);
                this.navigator.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressList.INSTANCE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ShopCartAction(int kind, androidx.compose.runtime.MutableState state, com.gartevio.guoxue.ui.nav.NavActions navActions) {
        this.kind = kind;
        this.navigator = navActions;
        this.state = state;
    }
}
