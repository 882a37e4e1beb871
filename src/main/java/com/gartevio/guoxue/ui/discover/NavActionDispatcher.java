/*
 * Maps a fixed action code to a single NavActions call, so one class can serve many buttons.
 * invoke switches on action and does one of four things: push a destination, pop, call onLogout,
 * or replace the top entry with Support. It then returns Unit.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavActionDispatcher implements Function0 {
    /**
     * The action is fixed at construction and alone selects the branch, since invoke takes no
     * arguments.
     */
    public final int action;

    public final NavActions navActions;

    public NavActionDispatcher(NavActions navActions, int action) {
        this.action = action;
        this.navActions = navActions;
    }

    @Override
    public final Object invoke() {
        // Codes 1, 4, 5 and 6 all pop, and codes 3 and 8 both call onLogout. Code 9, and every
        // code outside 0 to 13 such as 14 or -1, goes through getReplaceTop with Support rather
        // than through push.
        switch (action) {
            case 0: {
                // The push codes are 0 Search, 2 Free, 7 BaziSettings, 10 OrderList, 11 Note, 12
                // ChangePhone and 13 Account, each passing the singleton INSTANCE of that
                // destination.
                navActions.getPush().invoke(NavDestination.Search.INSTANCE);
                return Unit.INSTANCE;
            }
            case 1: {
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                navActions.getPush().invoke(NavDestination.Free.INSTANCE);
                return Unit.INSTANCE;
            }
            case 3: {
                navActions.getOnLogout().invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                navActions.getPop().invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                navActions.getPush().invoke(NavDestination.BaziSettings.INSTANCE);
                return Unit.INSTANCE;
            }
            case 8: {
                navActions.getOnLogout().invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                navActions.getReplaceTop().invoke(NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
            }
            case 10: {
                navActions.getPush().invoke(NavDestination.OrderList.INSTANCE);
                return Unit.INSTANCE;
            }
            case 11: {
                navActions.getPush().invoke(NavDestination.Note.INSTANCE);
                return Unit.INSTANCE;
            }
            case 12: {
                navActions.getPush().invoke(NavDestination.ChangePhone.INSTANCE);
                return Unit.INSTANCE;
            }
            case 13: {
                navActions.getPush().invoke(NavDestination.Account.INSTANCE);
                return Unit.INSTANCE;
            }
            default: {
                navActions.getReplaceTop().invoke(NavDestination.Support.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
