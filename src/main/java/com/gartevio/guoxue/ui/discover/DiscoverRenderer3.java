/*
 * Stores a navigator, an index, a list and an expanded flag, and passes them to
 * EmptyMessage.renderItems on each call to e. It also passes the composer argument and the stored
 * changed mask with its low bit set through O.u_2.d. The second argument to e is only cast to
 * Integer.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverRenderer3 implements Z3.p_2 {
    public final NavActions nav;
    public final int index;
    public final List items;
    public final boolean expanded;
    public final int changed;

    public DiscoverRenderer3(NavActions nav, int index, List items, boolean expanded, int changed) {
        this.nav = nav;
        this.index = index;
        this.items = items;
        this.expanded = expanded;
        this.changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object flagsArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) flagsArg).intValue();
        int updatedChanged = O.u_2.d(changed | 1);
        EmptyMessage.renderItems(nav, index, items, this.expanded, composer, updatedChanged);
        return M3.r_2.a;
    }
}
