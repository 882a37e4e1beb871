/*
 * Keeps the eight arguments of EmptyMessage.FilterBar and forwards them unchanged from e, together
 * with the O.k_2 cast from the first argument. The Integer is unboxed only, and flags | 1 goes
 * through O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.List;

public final class DiscoverFilterAction implements Z3.p_2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int pageIndex;
    public final List itemList;
    public final com.gartevio.guoxue.data.CourseListItem filterData;
    public final Z3.l_2 onFilterChange;
    public final boolean enabledFlag;
    public final boolean loadingFlag;
    public final Z3.a_2 onRefresh;
    public final int flags;

    /**
     * The two booleans are stored as enabledFlag then loadingFlag and forwarded in that order, so
     * swapping them at a call site would compile silently.
     */
    public DiscoverFilterAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, List list, com.gartevio.guoxue.data.CourseListItem courseListItem, Z3.l_2 function1, boolean z, boolean z2, Z3.a_2 function0, int i2) {
        this.navHost = navActions;
        this.pageIndex = i;
        this.itemList = list;
        this.filterData = courseListItem;
        this.onFilterChange = function1;
        this.enabledFlag = z;
        this.loadingFlag = z2;
        this.onRefresh = function0;
        this.flags = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        EmptyMessage.FilterBar(this.navHost, this.pageIndex, this.itemList, this.filterData, this.onFilterChange, this.enabledFlag, this.loadingFlag, this.onRefresh, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
