/*
 * Captures every argument of EmptyMessage.PageContent so that the call can be repeated later from
 * e. e casts its first argument to O.k_2, unboxes the Integer without using it, and forwards the
 * eighteen stored values together with two derived flag words. The fields keep references to the
 * lists and callbacks as given, and nothing is checked.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.SearchAllData;

import java.util.List;

public final class DiscoverPageAction implements Function2 {
    public final com.gartevio.guoxue.ui.nav.NavActions navHost;
    public final int pageIndex;
    public final SearchAllData pageData;
    public final boolean showHeader;
    public final List itemList;
    public final int itemCount;
    public final boolean loadingFlag;
    public final boolean refreshFlag;
    public final String keyword;
    public final int sortMode;
    public final Function1 onItemClick;
    public final com.gartevio.guoxue.data.CourseListItem filterData;
    public final Function1 onFilterChange;
    public final Function0 onRefresh;
    public final List extraItems;
    public final boolean enabledFlag;
    public final Function1 onLoadMore;
    public final Function0 onEmpty;
    /**
     * There are two flag words because PageContent takes two trailing int arguments after the
     * composer.
     */
    public final int startFlags;
    public final int endFlags;

    /**
     * The positional order here matches PageContent's order exactly. Swapping two same-typed
     * arguments, such as the booleans, the ints or the Z3.l_2 callbacks, would still compile but
     * would deliver values to the wrong parameter.
     */
    public DiscoverPageAction(com.gartevio.guoxue.ui.nav.NavActions navActions, int i, SearchAllData searchAllData, boolean z, List list, int i2, boolean z2, boolean z3, String str, int i3, Function1 function1, com.gartevio.guoxue.data.CourseListItem courseListItem, Function1 function12, Function0 function0, List list2, boolean z4, Function1 function13, Function0 function02, int i4, int i5) {
        this.navHost = navActions;
        this.pageIndex = i;
        this.pageData = searchAllData;
        this.showHeader = z;
        this.itemList = list;
        this.itemCount = i2;
        this.loadingFlag = z2;
        this.refreshFlag = z3;
        this.keyword = str;
        this.sortMode = i3;
        this.onItemClick = function1;
        this.filterData = courseListItem;
        this.onFilterChange = function12;
        this.onRefresh = function0;
        this.extraItems = list2;
        this.enabledFlag = z4;
        this.onLoadMore = function13;
        this.onEmpty = function02;
        this.startFlags = i4;
        this.endFlags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only startFlags gets the | 1, while endFlags goes through O.u_2.d unchanged. For
        // example, startFlags 0 and endFlags 4 yield d(1) and d(4).
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.startFlags | 1);
        int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.endFlags);
        EmptyMessage.PageContent(this.navHost, this.pageIndex, this.pageData, this.showHeader, this.itemList, this.itemCount, this.loadingFlag, this.refreshFlag, this.keyword, this.sortMode, this.onItemClick, this.filterData, this.onFilterChange, this.onRefresh, this.extraItems, this.enabledFlag, this.onLoadMore, this.onEmpty, composer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
