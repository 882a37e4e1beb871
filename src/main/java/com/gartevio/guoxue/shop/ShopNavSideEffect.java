/*
 * Maps an integer kind to one navigation action on a NavActions object, so many clicks can share a
 * single callback class. Most kinds, including any value past 22, only call the pop action. The
 * rest push a fixed destination, replace the top entry or trigger logout. Kind 2 alone touches
 * state outside the navigator, hiding CsEntryState before opening Search. The kind is set once in
 * the constructor and never changes, so each instance always performs the same action.
 */
package com.gartevio.guoxue.shop;

public final class ShopNavSideEffect implements Z3.a_2 {
    // Selects which navigation action a() performs.
    public final int kind;
    /**
     * a() dereferences this on every path, so it must be non-null.
     */
    public final com.gartevio.guoxue.ui.nav.NavActions nav;

    /**
     * Any int is accepted; values outside 0 to 22 fall through to the default branch and pop.
     */
    public ShopNavSideEffect(com.gartevio.guoxue.ui.nav.NavActions navActions, int i) {
        this.kind = i;
        this.nav = navActions;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                this.nav.getOnLogout().a();
                return M3.r_2.a;
            case 1:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 2:
                // The entry is hidden first, so the visibility flag is already false when Search
                // is pushed.
                com.gartevio.guoxue.ui.components.CsEntryState.INSTANCE.getClass();
                com.gartevio.guoxue.ui.components.CsEntryState.setVisible(false);
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Search.INSTANCE);
                return M3.r_2.a;
            case 3:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 4:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 5:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 6:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 7:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 8:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziSettings.INSTANCE);
                return M3.r_2.a;
            case 9:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 10:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 11:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 12:
                // Kind 12 uses replaceTop for ProfileEdit, while kind 19 pushes the same
                // destination.
                this.nav.getReplaceTop().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ProfileEdit.INSTANCE);
                return M3.r_2.a;
            case 13:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 14:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 15:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 16:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return M3.r_2.a;
            case 17:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Certificate.INSTANCE);
                return M3.r_2.a;
            case 18:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.AppMatrix.INSTANCE);
                return M3.r_2.a;
            case 19:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ProfileEdit.INSTANCE);
                return M3.r_2.a;
            case 20:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.LiveSchedule.INSTANCE);
                return M3.r_2.a;
            case 21:
                this.nav.getPop().a();
                return M3.r_2.a;
            case 22:
                this.nav.getPop().a();
                return M3.r_2.a;
            // Covers kind 23 and above, as well as negative values.
            default:
                this.nav.getPop().a();
                return M3.r_2.a;
        }
    }
}
