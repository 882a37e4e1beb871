/*
 * Forwards items and showHeader to ItemListSection.ItemList each time e is invoked.
 */
package com.gartevio.guoxue.ui.paipan;

import java.util.List;

public final class ItemsRenderer implements Z3.p_2 {
    public final List items;
    public final boolean showHeader;
    public final int changedFlags;

    public ItemsRenderer(int callerChanged, List items, boolean showHeader) {
        this.items = items;
        this.showHeader = showHeader;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object e(Object it, Object changedIt) {
        O.k_2 $composer = (O.k_2) it;
        ((Integer) changedIt).intValue();
        // The stored flags get their lowest bit set and pass through O.u_2.d before reaching
        // ItemList.
        int $changed = this.changedFlags | 1;
        int $dirty = O.u_2.d($changed);
        ItemListSection.ItemList(this.items, this.showHeader, $composer, $dirty);
        return M3.r_2.a;
    }
}
