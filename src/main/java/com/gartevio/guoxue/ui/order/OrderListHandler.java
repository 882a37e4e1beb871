/*
 * Captures a NavActions, a List, a boolean, two strings, an OrderFilter and five Function1 callbacks,
 * then forwards them to OrderListScreenPadKt.OrderListScreen each time e is called. Unlike the
 * scaffold handler it has no OrderItem and accepts any List, not only an ArrayList. The first
 * argument of e is cast to Composer, so a value of another type throws ClassCastException.
 */
package com.gartevio.guoxue.ui.order;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class OrderListHandler implements Function2 {
    public final NavActions navigator;

    public final OrderFilter model;

    public final String text;

    public final String label;

    public final List list;

    public final boolean enabled;

    public final Function1 onSelect;

    public final Function1 onAdd;

    public final Function1 onRemove;

    public final Function1 onChange;

    public final Function1 onUpdate;

    public final int mode;

    public final int count;

    /**
     * The four adjacent Function1 parameters function12 to function15 map in order to onAdd,
     * onRemove, onChange and onUpdate. Swapping two of them at a call site compiles but rewires
     * the callbacks.
     */
    public OrderListHandler(NavActions navActions, List list, boolean z, String str, OrderFilter orderFilter, Function1 function1, String str2, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i, int i2) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // mode is ORed with 1 (mode 8 becomes 9), while count passes through unchanged.
        OrderListScreenPadKt.OrderListScreen(this.navigator, this.list, this.enabled, this.text, this.model, this.onSelect, this.label, this.onAdd, this.onRemove, this.onChange, this.onUpdate, composer, RecomposeScopeImplKt.updateChangedFlags(this.mode | 1), RecomposeScopeImplKt.updateChangedFlags(this.count));
        return Unit.INSTANCE;
    }
}
