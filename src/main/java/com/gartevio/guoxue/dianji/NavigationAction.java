/*
 * Turns a fixed navigation step into a Function0 callback, with caseId choosing the step. invoke() pushes
 * a destination, pops, replaces the top entry or calls the logout callback, all through the
 * NavActions given at construction. Each call reads the callback from navigator again, so it uses
 * whatever getPush, getPop, getReplaceTop or getOnLogout return at that moment. Every branch
 * returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.dianji;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavigationAction implements Function0 {
    public final NavActions navigator;
    public final int caseId;
    public NavigationAction(NavActions navigator, int caseId) {
        this.caseId = caseId;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                // DianjiState's scope and keyword are reset to SearchScope.CONTENT and an empty
                // string before the push, so DianjiSearch is entered with both already set.
                DianjiState dianjiState = DianjiState.INSTANCE;
                SearchScope searchScope = SearchScope.CONTENT;
                dianjiState.getClass();
                DianjiState.setSearchScope(searchScope);
                DianjiState.setSearchKeyword("");
                this.navigator.getPush().invoke(NavDestination.DianjiSearch.INSTANCE);
                return Unit.INSTANCE;
            // Cases 1 to 5, 8, 11, 12, 18 and 20 all do this same single pop.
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
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 5:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 6:
                this.navigator.getPush().invoke(NavDestination.BaziQipan.INSTANCE);
                return Unit.INSTANCE;
            case 7:
                this.navigator.getPush().invoke(NavDestination.BaziCases.INSTANCE);
                return Unit.INSTANCE;
            case 8:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 9:
                // Cases 9 and 13 both call the logout callback and push nothing.
                this.navigator.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 10:
                this.navigator.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 12:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 13:
                this.navigator.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 14:
                this.navigator.getPush().invoke(NavDestination.ResetPwd.INSTANCE);
                return Unit.INSTANCE;
            case 15:
                this.navigator.getPush().invoke(NavDestination.About.INSTANCE);
                return Unit.INSTANCE;
            case 16:
                this.navigator.getPush().invoke(NavDestination.About.INSTANCE);
                return Unit.INSTANCE;
            case 17:
                this.navigator.getPush().invoke(NavDestination.MyQa.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            case 19:
                // Unlike cases 15 and 16, this replaces the top entry with About instead of
                // pushing About above it.
                this.navigator.getReplaceTop().invoke(NavDestination.About.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.navigator.getPop().invoke();
                return Unit.INSTANCE;
            // Reached by any id not listed above, such as 21 or -1, and does the same push as case
            // 14.
            default:
                this.navigator.getPush().invoke(NavDestination.ResetPwd.INSTANCE);
                return Unit.INSTANCE;
        }
    }
}
