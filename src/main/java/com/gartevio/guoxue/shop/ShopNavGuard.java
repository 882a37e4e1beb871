/*
 * Maps a fixed integer kind to a single NavActions call, for use as a shared click callback. Most
 * kinds pop or push a singleton destination, and several pairs of kinds perform the same action.
 * Kind 2 is the only branch that reads outside state. It checks AuthStore on each call and opens
 * the cart only for a logged-in user, otherwise calling onLogout. Any kind past 18 pushes About.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopNavGuard implements Function0 {
    // Selects which navigation action a() performs.
    public final int kind;
    /**
     * a() uses this on every path, so it must be non-null.
     */
    public final com.gartevio.guoxue.ui.nav.NavActions nav;

    /**
     * Any int is accepted as kind; values outside 0 to 18 reach the default branch.
     */
    public ShopNavGuard(com.gartevio.guoxue.ui.nav.NavActions navActions, int i) {
        this.kind = i;
        this.nav = navActions;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 1:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 2:
                com.gartevio.guoxue.net.AuthStore.INSTANCE.getClass();
                // Login is checked when the callback runs, not when it is built, so it reflects
                // the login state at click time.
                if (com.gartevio.guoxue.net.AuthStore.isLoggedIn()) {
                    this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.CartPlaceholder.INSTANCE);
                } else {
                    // A user who is not logged in gets onLogout instead, and CartPlaceholder is
                    // never pushed for them.
                    this.nav.getOnLogout().invoke();
                }
                return Unit.INSTANCE;
            case 3:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 4:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Notice.INSTANCE);
                return Unit.INSTANCE;
            case 5:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Notice.INSTANCE);
                return Unit.INSTANCE;
            case 6:
                this.nav.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 7:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 8:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 14:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 17:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 18:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ChangePhone.INSTANCE);
                return Unit.INSTANCE;
            // Reached for any kind other than 0 to 18, including negatives.
            default:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.About.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
