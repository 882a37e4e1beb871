/*
 * Maps an integer kind to one navigation action on a NavActions object, so many clicks can share a
 * single callback class. Most kinds, including any value past 22, only call the pop action. The
 * rest push a fixed destination, replace the top entry or trigger logout. Kind 2 alone touches
 * state outside the navigator, hiding CsEntryState before opening Search. The kind is set once in
 * the constructor and never changes, so each instance always performs the same action.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ShopNavSideEffect implements Function0 {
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
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.nav.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 1:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 2:
                // The entry is hidden first, so the visibility flag is already false when Search
                // is pushed.
                com.gartevio.guoxue.ui.components.CsEntryState.INSTANCE.getClass();
                com.gartevio.guoxue.ui.components.CsEntryState.setVisible(false);
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Search.INSTANCE);
                return Unit.INSTANCE;
            case 3:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 4:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 5:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 6:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 7:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 8:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.BaziSettings.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 10:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 11:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 12:
                // Kind 12 uses replaceTop for ProfileEdit, while kind 19 pushes the same
                // destination.
                this.nav.getReplaceTop().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ProfileEdit.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 14:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 15:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 16:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.Certificate.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.AppMatrix.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.ProfileEdit.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.nav.getPush().invoke(com.gartevio.guoxue.ui.nav.NavDestination.LiveSchedule.INSTANCE);
                return Unit.INSTANCE;
            case 21:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 22:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            // Covers kind 23 and above, as well as negative values.
            default:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
        }
    }
}
