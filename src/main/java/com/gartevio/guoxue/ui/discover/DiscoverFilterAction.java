/*
 * Keeps the eight arguments of EmptyMessage.FilterBar and forwards them unchanged from e, together
 * with the O.k_2 cast from the first argument. The Integer is unboxed only, and flags | 1 goes
 * through O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class DiscoverFilterAction implements Function2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int pageIndex;
    public final List itemList;
    public final com.gartevio.guoxue.data.CourseListItem filterData;
    public final Function1 onFilterChange;
    public final boolean enabledFlag;
    public final boolean loadingFlag;
    public final Function0 onRefresh;
    public final int flags;

    /**
     * The two booleans are stored as enabledFlag then loadingFlag and forwarded in that order, so
     * swapping them at a call site would compile silently.
     */
    public DiscoverFilterAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, List list, com.gartevio.guoxue.data.CourseListItem courseListItem, Function1 function1, boolean z, boolean z2, Function0 function0, int i2) {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        EmptyMessage.FilterBar(this.navHost, this.pageIndex, this.itemList, this.filterData, this.onFilterChange, this.enabledFlag, this.loadingFlag, this.onRefresh, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
