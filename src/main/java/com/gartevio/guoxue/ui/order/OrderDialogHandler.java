/*
 * Serves two screens from one class by keeping four untyped Object slots and two Function slots
 * whose real types depend on kind. With kind 0, e casts them for
 * OrderListScreenKt.OrderCard as a DensityScale, two OrderItems and three Function0 callbacks.
 * With any other kind it casts them for CourseScheduleKt.ScheduleScreen as a NavActions, a List, a
 * ScheduleFilter, a Set and two Function1 callbacks. A constructor call whose objects do not fit its
 * kind compiles but throws ClassCastException when e runs.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.theme.DensityScale;
import com.gartevio.guoxue.ui.ucenter.CourseScheduleKt;
import com.gartevio.guoxue.ui.ucenter.ScheduleFilter;

import java.util.List;
import java.util.Set;

public final class OrderDialogHandler implements Function2 {
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final kotlin.Function onFirst;

    public final kotlin.Function onSecond;

    public final boolean enabled;

    public final int flags;

    // selects which composable this restart lambda re-invokes
    public final int kind;

    /**
     * The parameters interleave the slots: obj3 fills third, obj4 onFirst, obj5 fourth and obj6
     * onSecond, followed by flags, with kind last.
     */
    public OrderDialogHandler(Object obj, Object obj2, boolean z, Object obj3, kotlin.Function obj4, Object obj5, kotlin.Function obj6, int i, int i2) {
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
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // Both screens get the boolean third, and flags gets its low bit set, so 10
                // becomes 11.
                OrderListScreenKt.OrderCard((DensityScale) this.first, (OrderItem) this.second, this.enabled, (OrderItem) this.third, (Function0) this.onFirst, (Function0) this.fourth, (Function0) this.onSecond, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                CourseScheduleKt.ScheduleScreen((NavActions) this.first, (List) this.second, this.enabled, (ScheduleFilter) this.third, (Function1) this.onFirst, (Set) this.fourth, (Function1) this.onSecond, composer2, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
