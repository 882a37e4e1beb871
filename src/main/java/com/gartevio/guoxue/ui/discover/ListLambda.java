/*
 * Holds the arguments for one showDiscoverContent call and replays them when e runs. The three
 * lists, index, the two callbacks and the boolean are passed in constructor order. The Integer
 * argument is only unboxed, and flags gets bit 0 forced on through O.u_2.d, so 0 becomes 1.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.List;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ListLambda implements Z3.p_2 {
    public final NavActions owner;
    public final List first;
    public final List second;
    public final List third;
    public final int index;
    public final Z3.l_2 onSelect;
    public final boolean enabled;
    public final Z3.l_2 onDismiss;
    public final int flags;

    /**
     * The lists are forwarded in the order given, so swapping two of them compiles but changes
     * what is shown.
     */
    public ListLambda(NavActions navActions, List list, List list2, List list3, int i, Z3.l_2 function1, boolean z, Z3.l_2 function12, int i2) {
        this.owner = navActions;
        this.first = list;
        this.second = list2;
        this.third = list3;
        this.index = i;
        this.onSelect = function1;
        this.enabled = z;
        this.onDismiss = function12;
        this.flags = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        DiscoverContentKt.showDiscoverContent(this.owner, this.first, this.second, this.third, this.index, this.onSelect, this.enabled, this.onDismiss, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
