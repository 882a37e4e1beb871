/*
 * Turns an integer kind into a single navigation step against a shared NavActions, run each time
 * a() is invoked. Push cases hand a destination to getPush(), pop cases call getPop(), and kind 2
 * returns to the home tab. Two push cases first clear a draft held in ShopSession. Several kinds
 * behave identically, and any kind not listed pushes Coupon.
 */
package com.gartevio.guoxue.shop;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.ui.components.CsEntryState;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;
import com.gartevio.guoxue.ui.nav.NavTab;

/**
 * 导航动作 lambda，kind 决定是 push 某个目标页、pop，还是回到首页。
 */
public final class NavEventAction implements Function0 {
    public final int kind;
    public final NavActions navigator;

    public NavEventAction(NavActions navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The draft is cleared before the push, so it is already null by the time Checkout
                // is pushed.
                ShopSession.setCheckoutDraft(null);
                navigator.getPush().invoke(NavDestination.Checkout.INSTANCE);
                break;
            }
            case 1: {
                // Same order as kind 0: the cart draft is cleared first, then Cart is pushed.
                ShopSession.setCartDraft(null);
                navigator.getPush().invoke(NavDestination.Cart.INSTANCE);
                break;
            }
            case 2: {
                // The order is fixed: the entry overlay is hidden, then the HOME tab is selected,
                // and only then is the stack popped to its root.
                CsEntryState.setVisible(false);
                navigator.getGoTab().invoke(NavTab.HOME);
                navigator.getPopToRoot().invoke();
                break;
            }
            case 3: {
                navigator.getPop().invoke();
                break;
            }
            case 4: {
                // CourseList is created with new, so each push gets a fresh instance, unlike the
                // INSTANCE destinations.
                navigator.getPush().invoke(new NavDestination.CourseList());
                break;
            }
            case 5: {
                navigator.getPop().invoke();
                break;
            }
            case 6: {
                navigator.getPush().invoke(new NavDestination.CourseList());
                break;
            }
            case 7: {
                navigator.getPop().invoke();
                break;
            }
            case 8: {
                navigator.getPop().invoke();
                break;
            }
            case 9: {
                navigator.getPush().invoke(NavDestination.BaziCases.INSTANCE);
                break;
            }
            case 10: {
                navigator.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                break;
            }
            case 11: {
                navigator.getPush().invoke(NavDestination.DaliurenRecords.INSTANCE);
                break;
            }
            case 12: {
                navigator.getPop().invoke();
                break;
            }
            case 13: {
                navigator.getPop().invoke();
                break;
            }
            case 14: {
                navigator.getPush().invoke(NavDestination.MyQa.INSTANCE);
                break;
            }
            case 15: {
                navigator.getPush().invoke(NavDestination.MistakeBook.INSTANCE);
                break;
            }
            case 16: {
                navigator.getPush().invoke(NavDestination.Fav.INSTANCE);
                break;
            }
            case 17: {
                navigator.getPush().invoke(NavDestination.Orders.INSTANCE);
                break;
            }
            // Reached by kind 18 and by every value not listed, including negative ones.
            default: {
                navigator.getPush().invoke(NavDestination.Coupon.INSTANCE);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
