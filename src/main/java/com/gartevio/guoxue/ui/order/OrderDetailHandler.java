/*
 * Stores fourteen values, from a NavActions and an OrderItem to five Z3.l_2 callbacks and two
 * ints, and replays them into OrderListScreenPadKt.OrderListScaffold whenever e runs. The second
 * argument of e is never read and the result is always M3.r_2.a, so the handler carries no state
 * beyond what the constructor captured.
 */
package com.gartevio.guoxue.ui.order;

import com.gartevio.guoxue.data.OrderItem;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.ArrayList;

public final class OrderDetailHandler implements Z3.p_2 {
    public final OrderItem data;

    public final NavActions navigator;

    public final OrderFilter model;

    public final String text;

    public final String label;

    public final ArrayList list;

    public final boolean enabled;

    public final Z3.l_2 onSelect;

    public final Z3.l_2 onAdd;

    public final Z3.l_2 onRemove;

    public final Z3.l_2 onChange;

    public final Z3.l_2 onUpdate;

    public final int mode;

    public final int count;

    /**
     * Constructor parameter order differs from field order: the NavActions comes first and the
     * OrderItem sits eighth, after the second String. Callers must match this order exactly,
     * because several neighbouring parameters share the Z3.l_2 type and a swap would compile
     * silently.
     */
    public OrderDetailHandler(NavActions navActions, ArrayList arrayList, boolean z, String str, OrderFilter orderFilter, Z3.l_2 function1, String str2, OrderItem orderItem, Z3.l_2 function12, Z3.l_2 function13, Z3.l_2 function14, Z3.l_2 function15, int i, int i2) {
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
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        // Only mode gets its low bit forced on, so mode 2 becomes 3. count reaches O.u_2.d as
        // stored, so count 2 stays 2.
        OrderListScreenPadKt.OrderListScaffold(this.navigator, this.list, this.enabled, this.text, this.model, this.onSelect, this.label, this.data, this.onAdd, this.onRemove, this.onChange, this.onUpdate, composer, O.u_2.d(this.mode | 1), O.u_2.d(this.count));
        return M3.r_2.a;
    }
}
