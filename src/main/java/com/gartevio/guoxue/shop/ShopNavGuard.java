/*
 * Maps a fixed integer kind to a single NavActions call, for use as a shared click callback. Most
 * kinds pop or push a singleton destination, and several pairs of kinds perform the same action.
 * Kind 2 is the only branch that reads outside state. It checks AuthStore on each call and opens
 * the cart only for a logged-in user, otherwise calling onLogout. Any kind past 18 pushes About.
 */
package com.gartevio.guoxue.shop;

public final class ShopNavGuard implements Z3.a_2 {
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
    public final Object a() {
        switch (kind) {
            case 0:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 1:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 2:
                com.gartevio.guoxue.net.AuthStore.INSTANCE.getClass();
                // Login is checked when the callback runs, not when it is built, so it reflects
                // the login state at click time.
                if (com.gartevio.guoxue.net.AuthStore.isLoggedIn()) {
                    this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.CartPlaceholder.INSTANCE);
                } else {
                    // A user who is not logged in gets onLogout instead, and CartPlaceholder is
                    // never pushed for them.
                    this.nav.getOnLogout().a();
                }
                return M3.r_2.a;
            case 3:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 4:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Notice.INSTANCE);
                return M3.r_2.a;
            case 5:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Notice.INSTANCE);
                return M3.r_2.a;
            case 6:
                this.nav.getOnLogout().a();
                return M3.r_2.a;
            case 7:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 8:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.DaliurenRecords.INSTANCE);
                return M3.r_2.a;
            case 9:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.DaliurenRecords.INSTANCE);
                return M3.r_2.a;
            case 10:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return M3.r_2.a;
            case 11:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return M3.r_2.a;
            case 12:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return M3.r_2.a;
            case 13:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 14:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return M3.r_2.a;
            case 15:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return M3.r_2.a;
            case 16:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 17:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 18:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ChangePhone.INSTANCE);
                return M3.r_2.a;
            // Reached for any kind other than 0 to 18, including negatives.
            default:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.About.INSTANCE);
                return M3.r_2.a;
        }
    }
}
