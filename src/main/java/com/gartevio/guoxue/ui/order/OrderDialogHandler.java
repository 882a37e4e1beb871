/*
 * Serves two screens from one class by keeping four untyped Object slots and two M3.c_2 slots
 * whose real types depend on kind. With kind 0, e casts them for
 * OrderListScreenKt.OrderSummaryCard as a DensityScale, two OrderItems and three Z3.a_2 callbacks.
 * With any other kind it casts them for CourseScheduleKt.ScheduleScreen as a NavActions, a List, a
 * ScheduleFilter, a Set and two Z3.l_2 callbacks. A constructor call whose objects do not fit its
 * kind compiles but throws ClassCastException when e runs.
 */
package com.gartevio.guoxue.ui.order;

import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.CourseScheduleKt;
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter;

import java.util.List;
import java.util.Set;

public final class OrderDialogHandler implements Z3.p_2 {
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final M3.c_2 onFirst;

    public final M3.c_2 onSecond;

    public final boolean enabled;

    public final int flags;

    // selects which composable this restart lambda re-invokes
    public final int kind;

    /**
     * The parameters interleave the slots: obj3 fills third, obj4 onFirst, obj5 fourth and obj6
     * onSecond, followed by flags, with kind last.
     */
    public OrderDialogHandler(Object obj, Object obj2, boolean z, Object obj3, M3.c_2 obj4, Object obj5, M3.c_2 obj6, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.enabled = z;
        this.third = obj3;
        this.onFirst = obj4;
        this.fourth = obj5;
        this.onSecond = obj6;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                // Both screens get the boolean third, and flags gets its low bit set, so 10
                // becomes 11.
                OrderListScreenKt.OrderSummaryCard((DensityScale) this.first, (OrderItem) this.second, this.enabled, (OrderItem) this.third, (Z3.a_2) this.onFirst, (Z3.a_2) this.fourth, (Z3.a_2) this.onSecond, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                CourseScheduleKt.ScheduleScreen((NavActions) this.first, (List) this.second, this.enabled, (ScheduleFilter) this.third, (Z3.l_2) this.onFirst, (Set) this.fourth, (Z3.l_2) this.onSecond, composer2, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
        }
    }
}
