/*
 * Routes a fixed integer kind to one NavActions call, letting many buttons share this callback
 * type. Most kinds push a singleton destination. Several kinds pop, kind 5 logs out, and kind 22
 * replaces the top entry with SettingsHelp. Only kind 0 writes shared state, clearing
 * ShopStateHolder's edit address before pushing the address editor. Only kind 15 builds a new
 * destination object instead of reusing an INSTANCE.
 */
package com.gartevio.guoxue.shop;

public final class ShopNavEffect implements Z3.a_2 {
    // Selects which navigation action a() performs.
    public final int kind;
    /**
     * Every branch of a() dereferences this, so it must be non-null.
     */
    public final com.gartevio.guoxue.ui.nav.NavActions nav;

    /**
     * Accepts any int; values outside 0 to 22 reach the default branch.
     */
    public ShopNavEffect(com.gartevio.guoxue.ui.nav.NavActions navActions, int i) {
        this.kind = i;
        this.nav = navActions;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                // The edit address is cleared before the push, so ShopAddressEdit is reached with
                // no address set rather than one left over from an earlier edit.
                ShopStateHolder.INSTANCE.getClass();
                ShopStateHolder.setEditAddress(null);
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressEdit.INSTANCE);
                return M3.r_2.a;
            case 1:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressList.INSTANCE);
                return M3.r_2.a;
            case 2:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 3:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Search.INSTANCE);
                return M3.r_2.a;
            case 4:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 5:
                this.nav.getOnLogout().a();
                return M3.r_2.a;
            case 6:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 7:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Dianji.INSTANCE);
                return M3.r_2.a;
            case 8:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziCases.INSTANCE);
                return M3.r_2.a;
            case 9:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziBasicDisplay.INSTANCE);
                return M3.r_2.a;
            case 10:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 11:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 12:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.DaliurenRecords.INSTANCE);
                return M3.r_2.a;
            case 13:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 14:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 15:
                // CourseList is constructed fresh on each call, unlike the singleton destinations
                // in the other cases.
                this.nav.getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.CourseList());
                return M3.r_2.a;
            case 16:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return M3.r_2.a;
            case 17:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 18:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 19:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Notice.INSTANCE);
                return M3.r_2.a;
            case 20:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Member.INSTANCE);
                return M3.r_2.a;
            case 21:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Fav.INSTANCE);
                return M3.r_2.a;
            case 22:
                // Uses replaceTop, not push, for SettingsHelp.
                this.nav.getReplaceTop().invoke(com.gartevio.guoxue.ui.nav.NavDestination.SettingsHelp.INSTANCE);
                return M3.r_2.a;
            // Any kind beyond 22, or below 0, pushes Support, the same as kind 16.
            default:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return M3.r_2.a;
        }
    }
}
