/*
 * Routes a fixed integer kind to one NavActions call, letting many buttons share this callback
 * type. Most kinds push a singleton destination. Several kinds pop, kind 5 logs out, and kind 22
 * replaces the top entry with SettingsHelp. Only kind 0 writes shared state, clearing
 * ShopStateHolder's edit address before pushing the address editor. Only kind 15 builds a new
 * destination object instead of reusing an INSTANCE.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopNavEffect implements Function0 {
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
    public final Object invoke() {
        switch (kind) {
            case 0:
                // The edit address is cleared before the push, so ShopAddressEdit is reached with
                // no address set rather than one left over from an earlier edit.
                ShopStateHolder.INSTANCE.getClass();
                ShopStateHolder.setEditAddress(null);
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressEdit.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ShopAddressList.INSTANCE);
                return Unit.INSTANCE;
            case 2:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 3:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Search.INSTANCE);
                return Unit.INSTANCE;
            case 4:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 5:
                this.nav.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 6:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 7:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Dianji.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziCases.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziBasicDisplay.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 11:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 12:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 14:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 15:
                // CourseList is constructed fresh on each call, unlike the singleton destinations
                // in the other cases.
                this.nav.getPush().invoke(new com.gartevio.guoxue.ui.nav.NavDestination.CourseList());
                return Unit.INSTANCE;
            case 16:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 18:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 19:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Notice.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Member.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Fav.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                // Uses replaceTop, not push, for SettingsHelp.
                this.nav.getReplaceTop().invoke(com.gartevio.guoxue.ui.nav.NavDestination.SettingsHelp.INSTANCE);
                return Unit.INSTANCE;
            // Any kind beyond 22, or below 0, pushes Support, the same as kind 16.
            default:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
