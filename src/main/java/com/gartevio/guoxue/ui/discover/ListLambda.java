/*
 * Holds the arguments for one showDiscoverContent call and replays them when e runs. The three
 * lists, index, the two callbacks and the boolean are passed in constructor order. The Integer
 * argument is only unboxed, and flags gets bit 0 forced on through updateChangedFlags, so 0 becomes 1.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class ListLambda implements Function2 {
    public final NavActions owner;
    public final List first;
    public final List second;
    public final List third;
    public final int index;
    public final Function1 onSelect;
    public final boolean enabled;
    public final Function1 onDismiss;
    public final int flags;

    /**
     * The lists are forwarded in the order given, so swapping two of them compiles but changes
     * what is shown.
     */
    public ListLambda(NavActions navActions, List list, List list2, List list3, int i, Function1 function1, boolean z, Function1 function12, int i2) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        DiscoverContentKtKt.showDiscoverContent(this.owner, this.first, this.second, this.third, this.index, this.onSelect, this.enabled, this.onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
