/*
 * Carries out one navigation action on a stored NavActions when invoke() is called, chosen by classId.
 * Most ids either pop the current entry or push a fixed NavDestination singleton. Id 17 replaces
 * the top entry instead of pushing, id 4 hides CsEntryState before switching to the MINE tab, and
 * id 8 calls the logout callback. Id 0 resets the search fields in DianjiState before pushing the
 * search destination.
 */
package com.gartevio.guoxue.dianji;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.components.CsEntryState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.nav.NavTab;

public final class NavigationClickAction implements Function0 {
    /**
     * Picks the branch in invoke(); the ids 0 to 24 are listed explicitly, and any other value pops.
     */
    public final int classId;

    public final NavActions navigator;

    /**
     * The navigator comes first and the id second, the reverse of field order.
     */
    public NavigationClickAction(NavActions navActions, int i) {
        this.classId = i;
        this.navigator = navActions;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // Scope and keyword are written before the push, so anything that reads
                // DianjiState after the push sees SearchScope.ALL and an empty keyword rather than
                // values left from an earlier search.
                DianjiState dianjiState = DianjiState.INSTANCE;
                SearchScope searchScope = SearchScope.ALL;
                // getClass on INSTANCE only checks it for null; the setters that follow are static
                // calls.
                dianjiState.getClass();
                DianjiState.setSearchScope(searchScope);
                DianjiState.setSearchKeyword("");
                this.navigator.getPush().invoke(NavDestination.DianjiSearch.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 2:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 3:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 4:
                // Visibility is cleared before the tab switch, so the entry is already hidden when
                // the MINE tab is shown.
                CsEntryState.INSTANCE.getClass();
                CsEntryState.setVisible(false);
                this.navigator.getGoTab().invoke(NavTab.MINE);
                return Unit.INSTANCE;
            case 5:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 6:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 7:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 8:
                // Ends the branch right after the logout callback, with no pop or push of its own.
                this.navigator.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 9:
                this.navigator.getPush().invoke(NavDestination.ShopHome.INSTANCE);
                return Unit.INSTANCE;
            case 10:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 11:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 12:
                this.navigator.getPush().invoke(NavDestination.BaziCases.INSTANCE);
                return Unit.INSTANCE;
            case 13:
                this.navigator.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 14:
                this.navigator.getPush().invoke(NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.navigator.getPush().invoke(NavDestination.MistakeBook.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.navigator.getPush().invoke(NavDestination.LiveSchedule.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                // This branch replaces the top entry with SettingsHelp, whereas case 22 pushes
                // SettingsHelp. Going back from here therefore skips the entry that was replaced.
                this.navigator.getReplaceTop().invoke(NavDestination.SettingsHelp.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 19:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 20:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 21:
                this.navigator.getPush().invoke(NavDestination.Coupon.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.navigator.getPush().invoke(NavDestination.SettingsHelp.INSTANCE);
                return Unit.INSTANCE;
            case 23:
                this.navigator.getPush().invoke(NavDestination.History.INSTANCE);
                return Unit.INSTANCE;
            case 24:
                this.navigator.getPush().invoke(NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
            // Covers 25 and every unlisted id, so any unknown id pops. Ids 1 to 3, 5 to 7, 10, 11
            // and 18 to 20 pop explicitly as well.
            default:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
        }
    }
}
