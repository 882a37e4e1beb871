/*
 * Maps a numeric caseIndex to one navigation step on a shared NavActions: pushing a fixed
 * destination, replacing the top entry, popping, or running the logout callback. invoke() performs that
 * step each time it is called and returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.dianji;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class NavClickAction implements Function0 {
    /**
     * Values 0 to 22 choose a step, and any other value, including a negative one, pops. Many
     * indexes share a step: 3, 5 to 9, 13 to 15 and 20 all pop, and 12 and 22 both replace the top
     * with Account.
     */
    public final int caseIndex;
    public final NavActions nav;

    public NavClickAction(NavActions navActions, int i) {
        this.caseIndex = i;
        this.nav = navActions;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                this.nav.getPush().invoke(NavDestination.Dianji.INSTANCE);
                return Unit.INSTANCE;
            case 1:
                // Goes to the cart only when AuthStore reports a signed-in user. Otherwise it
                // pushes nothing and runs the same onLogout callback as branches 2 and 16.
                if (AuthStore.INSTANCE.isLoggedIn()) {
                    this.nav.getPush().invoke(NavDestination.ShopCart.INSTANCE);
                } else {
                    this.nav.getOnLogout().invoke();
                }
                return Unit.INSTANCE;
            case 2:
                this.nav.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 3:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 4:
                // Unlike the other pushes, this one builds a fresh CourseList destination on every
                // call rather than reusing a shared instance.
                this.nav.getPush().invoke(new NavDestination.CourseList());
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
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 9:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 10:
                this.nav.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                return Unit.INSTANCE;
            case 11:
                this.nav.getPush().invoke(NavDestination.MistakeBook.INSTANCE);
                return Unit.INSTANCE;
            case 12:
                // Uses replaceTop rather than push, as branches 21 and 22 also do.
                this.nav.getReplaceTop().invoke(NavDestination.Account.INSTANCE);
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
                this.nav.getOnLogout().invoke();
                return Unit.INSTANCE;
            case 17:
                this.nav.getPush().invoke(NavDestination.Member.INSTANCE);
                return Unit.INSTANCE;
            case 18:
                this.nav.getPush().invoke(NavDestination.AppMatrix.INSTANCE);
                return Unit.INSTANCE;
            case 19:
                this.nav.getPush().invoke(NavDestination.Coupon.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
            case 21:
                this.nav.getReplaceTop().invoke(NavDestination.About.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                this.nav.getReplaceTop().invoke(NavDestination.Account.INSTANCE);
                return Unit.INSTANCE;
            default:
                this.nav.getPop().invoke();
                return Unit.INSTANCE;
        }
    }
}
