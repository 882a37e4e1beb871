/*
 * Holds the seven arguments of EmptyMessage.SearchBar and forwards them from e along with the
 * O.k_2 cast from the first argument. flags | 1 goes through O.u_2.d, and the method returns
 * M3.r_2.a.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.List;

public final class DiscoverSearchAction implements Z3.p_2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int pageIndex;
    public final String keyword;
    public final List itemList;
    public final boolean enabledFlag;
    public final Z3.l_2 onSubmit;
    public final Z3.a_2 onCancel;
    public final int flags;

    public DiscoverSearchAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, String str, List list, boolean z, Z3.l_2 function1, Z3.a_2 function0, int i2) {
        this.navHost = navActions;
        this.pageIndex = i;
        this.keyword = str;
        this.itemList = list;
        this.enabledFlag = z;
        this.onSubmit = function1;
        this.onCancel = function0;
        this.flags = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 composer = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // The Integer second argument is unboxed but unused; a null there throws before SearchBar
        // runs.
        EmptyMessage.SearchBar(this.navHost, this.pageIndex, this.keyword, this.itemList, this.enabledFlag, this.onSubmit, this.onCancel, composer, O.u_2.d(this.flags | 1));
        return M3.r_2.a;
    }
}
