/*
 * Calls one full-screen function for a stored NavActions when e is called with an object and an
 * Integer, with the function picked by route. Each of the thirteen branches ORs 1 into $changed,
 * passes the result through updateChangedFlags, and calls its function with the navigator, the incoming
 * object and those flags, then returns Unit.INSTANCE. The Integer is only cast and read, never used, so
 * a non-Integer or null second argument throws before any screen function runs. Routes 0 to 11
 * name specific screens, and any other value falls to the default account screen.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
import com.gartevio.guoxue.ui.study.OptionDropdownKtKt;
import com.gartevio.guoxue.ui.study.OptionDropdownKt_5Kt;
import com.gartevio.guoxue.ui.ucenter.ProfileExtraScreensKt;

/**
 * Holds no mutable state, so every call on one instance reaches the same screen function with the
 * same navigator.
 */
public final class ScreenDispatchLambda2 implements Function2 {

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
     * SearchScreen and passes 0 | 1 = 1 into updateChangedFlags.
     */
    public ScreenDispatchLambda2(NavActions navActions, int i, int i2) {
        this.route = i2;
        this.navigator = navActions;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.route) {
            case 0:
                ((Integer) obj2).intValue();
                // With a stored 0, for example, this passes 1 to updateChangedFlags, and the field itself
                // stays 0 for the next call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                DianjiChannelScreenKt.DianjiChannelScreen(this.navigator, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ShopHomeScreenKt.ShopHomeScreen(this.navigator, (Composer) obj, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OrderSheetsKt.OrderConfirmScreen(this.navigator, (Composer) obj, updateChangedFlags3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ShopCartScreenKt.ShopCartScreen(this.navigator, (Composer) obj, updateChangedFlags4);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Route 4 goes to ShopPayWebScreen, the only route here into ShopPayScreenKt.
                ShopPayScreenKt.ShopPayWebScreen(this.navigator, (Composer) obj, updateChangedFlags5);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                int updateChangedFlags6 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                SearchScreenKt.SearchScreen(this.navigator, (Composer) obj, updateChangedFlags6);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                int updateChangedFlags7 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OrderListScreenKt.OrderListScreen(this.navigator, (Composer) obj, updateChangedFlags7);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                int updateChangedFlags8 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                BaziCasesScreenKt.BaziCasesScreen(this.navigator, (Composer) obj, updateChangedFlags8);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                int updateChangedFlags9 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ZiHourRuleScreenKt.ZiHourRuleScreen(this.navigator, (Composer) obj, updateChangedFlags9);
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                int updateChangedFlags10 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ZiweiClassicScreensKt.ZiweiClassicForm(this.navigator, (Composer) obj, updateChangedFlags10);
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                int updateChangedFlags11 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Routes 10 and 11 both call into the OptionDropdownKt files: StudyScreen here and
                // FreeLessonBanner in the next branch.
                OptionDropdownKt_5Kt.StudyScreen(this.navigator, (Composer) obj, updateChangedFlags11);
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                int updateChangedFlags12 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                OptionDropdownKtKt.FreeLessonBanner(this.navigator, (Composer) obj, updateChangedFlags12);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags13 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                ProfileExtraScreensKt.accountScreen(this.navigator, (Composer) obj, updateChangedFlags13);
                return Unit.INSTANCE;
        }
    }
}
