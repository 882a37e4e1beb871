/*
 * Calls one full-screen function for a stored NavActions when e is called with an object and an
 * Integer, with the function picked by route. Each of the thirteen branches ORs 1 into $changed,
 * passes the result through O.u_2.d, and calls its function with the navigator, the incoming
 * object and those flags, then returns M3.r_2.a. The Integer is only cast and read, never used, so
 * a non-Integer or null second argument throws before any screen function runs. Routes 0 to 11
 * name specific screens, and any other value falls to the default account screen.
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.shop.ShopCartScreenKt;
import com.gartevio.guoxue.shop.ShopHomeScreenKt;
import com.gartevio.guoxue.shop.ShopPayScreenKt;
import com.gartevio.guoxue.shop.OrderSheetsKt;
import com.gartevio.guoxue.ui.discover.SearchScreenKt;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.order.OrderListScreenKt;
import com.gartevio.guoxue.ui.paipan.BaziCasesScreenKt;
import com.gartevio.guoxue.ui.paipan.ZiHourRuleScreenKt;
import com.gartevio.guoxue.ui.paipan.ZiweiClassicScreensKt;
import com.gartevio.guoxue.ui.study.OptionDropdownKt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

/**
 * Holds no mutable state, so every call on one instance reaches the same screen function with the
 * same navigator.
 */
public final class ScreenDispatchLambda2 implements Z3.p_2 {

    /**
     * The only data argument each screen function receives; it is not checked for null here.
     */
    public final NavActions navigator;

    /**
     * Never altered; each call ORs the low bit into a copy before forwarding it.
     */
    public final int $changed;

    /**
     * Despite its name, this is only the branch selector. For example, 7 calls BaziCasesScreen,
     * while 12 or -1 fall to accountScreen.
     */
    public final int route;

    /**
     * The changed flags come before the route, so ScreenDispatchLambda2(nav, 0, 5) calls
     * SearchScreen and passes 0 | 1 = 1 into O.u_2.d.
     */
    public ScreenDispatchLambda2(NavActions navActions, int i, int i2) {
        this.route = i2;
        this.navigator = navActions;
        this.$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.route) {
            case 0:
                ((Integer) obj2).intValue();
                // With a stored 0, for example, this passes 1 to O.u_2.d, and the field itself
                // stays 0 for the next call.
                int updateChangedFlags = O.u_2.d(this.$changed | 1);
                DianjiChannelScreenKt.DianjiChannelScreen(this.navigator, (O.k_2) obj, updateChangedFlags);
                return M3.r_2.a;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = O.u_2.d(this.$changed | 1);
                ShopHomeScreenKt.ShopHomeScreen(this.navigator, (O.k_2) obj, updateChangedFlags2);
                return M3.r_2.a;
            case 2:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = O.u_2.d(this.$changed | 1);
                OrderSheetsKt.OrderConfirmScreen(this.navigator, (O.k_2) obj, updateChangedFlags3);
                return M3.r_2.a;
            case 3:
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = O.u_2.d(this.$changed | 1);
                ShopCartScreenKt.ShopCartScreen(this.navigator, (O.k_2) obj, updateChangedFlags4);
                return M3.r_2.a;
            case 4:
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = O.u_2.d(this.$changed | 1);
                // Route 4 goes to ShopPayWebScreen, the only route here into ShopPayScreenKt.
                ShopPayScreenKt.ShopPayWebScreen(this.navigator, (O.k_2) obj, updateChangedFlags5);
                return M3.r_2.a;
            case 5:
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = O.u_2.d(this.$changed | 1);
                SearchScreenKt.SearchScreen(this.navigator, (O.k_2) obj, updateChangedFlags6);
                return M3.r_2.a;
            case 6:
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = O.u_2.d(this.$changed | 1);
                OrderListScreenKt.OrderFilterScreen(this.navigator, (O.k_2) obj, updateChangedFlags7);
                return M3.r_2.a;
            case 7:
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = O.u_2.d(this.$changed | 1);
                BaziCasesScreenKt.BaziCasesScreen(this.navigator, (O.k_2) obj, updateChangedFlags8);
                return M3.r_2.a;
            case 8:
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = O.u_2.d(this.$changed | 1);
                ZiHourRuleScreenKt.ZiHourRuleScreen(this.navigator, (O.k_2) obj, updateChangedFlags9);
                return M3.r_2.a;
            case 9:
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = O.u_2.d(this.$changed | 1);
                ZiweiClassicScreensKt.ZiweiClassicForm(this.navigator, (O.k_2) obj, updateChangedFlags10);
                return M3.r_2.a;
            case 10:
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = O.u_2.d(this.$changed | 1);
                // Routes 10 and 11 both call into OptionDropdownKt: StudyScreen here and
                // FreeLessonBanner in the next branch.
                OptionDropdownKt.StudyScreen(this.navigator, (O.k_2) obj, updateChangedFlags11);
                return M3.r_2.a;
            case 11:
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = O.u_2.d(this.$changed | 1);
                OptionDropdownKt.FreeLessonBanner(this.navigator, (O.k_2) obj, updateChangedFlags12);
                return M3.r_2.a;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = O.u_2.d(this.$changed | 1);
                ProfileExtraScreensKt.accountScreen(this.navigator, (O.k_2) obj, updateChangedFlags13);
                return M3.r_2.a;
        }
    }
}
