/*
 * Captures a NavActions, a List, a boolean, two strings, an OrderFilter and five Z3.l_2 callbacks,
 * then forwards them to OrderListScreenPadKt.OrderListScreen each time e is called. Unlike the
 * scaffold handler it has no OrderItem and accepts any List, not only an ArrayList. The first
 * argument of e is cast to O.k_2, so a value of another type throws ClassCastException.
 */
package com.gartevio.guoxue.ui.order;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class OrderListHandler implements Z3.p_2 {
    public final NavActions navigator;

    public final OrderFilter model;

    public final String text;

    public final String label;

    public final List list;

    public final boolean enabled;

    public final Z3.l_2 onSelect;

    public final Z3.l_2 onAdd;

    public final Z3.l_2 onRemove;

    public final Z3.l_2 onChange;

    public final Z3.l_2 onUpdate;

    public final int mode;

    public final int count;

    /**
     * The four adjacent Z3.l_2 parameters function12 to function15 map in order to onAdd,
     * onRemove, onChange and onUpdate. Swapping two of them at a call site compiles but rewires
     * the callbacks.
     */
    public OrderListHandler(NavActions navActions, List list, boolean z, String str, OrderFilter orderFilter, Z3.l_2 function1, String str2, Z3.l_2 function12, Z3.l_2 function13, Z3.l_2 function14, Z3.l_2 function15, int i, int i2) {
        this.navigator = navActions;
        this.list = list;
        this.enabled = z;
        this.text = str;
        this.model = orderFilter;
        this.onSelect = function1;
        this.label = str2;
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
        // mode is ORed with 1 (mode 8 becomes 9), while count passes through unchanged.
        OrderListScreenPadKt.OrderListScreen(this.navigator, this.list, this.enabled, this.text, this.model, this.onSelect, this.label, this.onAdd, this.onRemove, this.onChange, this.onUpdate, composer, O.u_2.d(this.mode | 1), O.u_2.d(this.count));
        return M3.r_2.a;
    }
}
