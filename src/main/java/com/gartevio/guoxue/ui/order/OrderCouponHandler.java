/*
 * Captures a NavActions, a list, a CouponTab, a Function1 callback and a Function0 callback, and
 * forwards them to CouponScreenPadKt.renderHeader each time e is called. flags is ORed with 1 and
 * the first argument of e is cast to Composer.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class OrderCouponHandler implements Function2 {
    public final NavActions navigator;

    public final CouponTab model;

    public final Function1 onSelect;

    public final Function0 onClick;

    public final List list;

    public final int flags;

    /**
     * The list comes second and the CouponTab third, the same order renderHeader expects, so e
     * passes them straight through.
     */
    public OrderCouponHandler(NavActions navActions, List list, CouponTab couponTab, Function1 function1, Function0 function0, int i) {
        this.navigator = navActions;
        this.list = list;
        this.model = couponTab;
        this.onSelect = function1;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        CouponScreenPadKt.renderHeader(this.navigator, this.list, this.model, this.onSelect, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
