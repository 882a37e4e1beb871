/*
 * Captures a NavActions, a list, a CouponTab, a Z3.l_2 callback and a Z3.a_2 callback, and
 * forwards them to CouponScreenPadKt.renderHeader each time e is called. flags is ORed with 1 and
 * the first argument of e is cast to O.k_2.
 */
package com.gartevio.guoxue.ui.order;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class OrderCouponHandler implements Z3.p_2 {
    public final NavActions navigator;

    public final CouponTab model;

    public final Z3.l_2 onSelect;

    public final Z3.a_2 onClick;

    public final List list;

    public final int flags;

    /**
     * The list comes second and the CouponTab third, the same order renderHeader expects, so e
     * passes them straight through.
     */
    public OrderCouponHandler(NavActions navActions, List list, CouponTab couponTab, Z3.l_2 function1, Z3.a_2 function0, int i) {
        this.navigator = navActions;
        this.list = list;
        this.model = couponTab;
        this.onSelect = function1;
        this.onClick = function0;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        CouponScreenPadKt.renderHeader(this.navigator, this.list, this.model, this.onSelect, this.onClick, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
