/*
 * Stores fourteen values, from a NavActions and an OrderItem to five Function1 callbacks and two
 * ints, and replays them into OrderListScreenPadKt.OrderListScaffold whenever e runs. The second
 * argument of e is never read and the result is always Unit.INSTANCE, so the handler carries no state
 * beyond what the constructor captured.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.ArrayList;

public final class OrderDetailHandler implements Function2 {
    public final OrderItem data;

    public final NavActions navigator;

    public final OrderFilter model;

    public final String text;

    public final String label;

    public final ArrayList list;

    public final boolean enabled;

    public final Function1 onSelect;

    public final Function1 onAdd;

    public final Function1 onRemove;

    public final Function1 onChange;

    public final Function1 onUpdate;

    public final int mode;

    public final int count;

    /**
     * Constructor parameter order differs from field order: the NavActions comes first and the
     * OrderItem sits eighth, after the second String. Callers must match this order exactly,
     * because several neighbouring parameters share the Function1 type and a swap would compile
     * silently.
     */
    public OrderDetailHandler(NavActions navActions, ArrayList arrayList, boolean z, String str, OrderFilter orderFilter, Function1 function1, String str2, OrderItem orderItem, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i, int i2) {
        this.navigator = navActions;
        this.list = arrayList;
        this.enabled = z;
        this.text = str;
        this.model = orderFilter;
        this.onSelect = function1;
        this.label = str2;
        this.data = orderItem;
        this.onAdd = function12;
        this.onRemove = function13;
        this.onChange = function14;
        this.onUpdate = function15;
        this.mode = i;
        this.count = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only mode gets its low bit forced on, so mode 2 becomes 3. count reaches updateChangedFlags as
        // stored, so count 2 stays 2.
        OrderListScreenPadKt.OrderListScaffold(this.navigator, this.list, this.enabled, this.text, this.model, this.onSelect, this.label, this.data, this.onAdd, this.onRemove, this.onChange, this.onUpdate, composer, RecomposeScopeImplKt.updateChangedFlags(this.mode | 1), RecomposeScopeImplKt.updateChangedFlags(this.count));
        return Unit.INSTANCE;
    }
}
