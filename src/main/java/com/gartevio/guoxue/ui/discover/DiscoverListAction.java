/*
 * Replays EmptyMessage.ItemList with the stored NavActions, page index, list and click callback
 * whenever e is called. It returns M3.r_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.List;

public final class DiscoverListAction implements Z3.p_2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int pageIndex;
    public final List itemList;
    public final Z3.l_2 onItemClick;
    public final int flags;

    public DiscoverListAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, List list, Z3.l_2 function1, int i2) {
        this.navHost = navActions;
        this.pageIndex = i;
        this.itemList = list;
        this.onItemClick = function1;
        this.flags = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // With flags 2, the value passed through O.u_2.d is 3.
        EmptyMessage.ItemList(this.navHost, this.pageIndex, this.itemList, this.onItemClick, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
