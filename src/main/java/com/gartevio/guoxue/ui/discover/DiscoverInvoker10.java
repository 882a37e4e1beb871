/*
 * Captures the twenty-eight arguments of EmptyMessage.renderSection and replays the call each time
 * e runs. The arguments cover navigation, query and keyword text with their change callbacks,
 * several lists, loading and paging state, a selected course, colors and click callbacks. Three
 * changed masks are kept because the target takes three. Only the first gets bit 1 set; changed1
 * and changed2 pass through O.u_2.d without it.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.SearchAllData;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverInvoker10 implements Z3.p_2 {
    public final NavActions nav;
    public final String query;
    public final Z3.l_2 onQueryChange;
    public final List items;
    public final List categories;
    public final boolean loading;
    public final SearchAllData searchData;
    public final int selectedIndex;
    public final Z3.l_2 onSelect;
    public final List courses;
    public final int page;
    public final boolean hasMore;
    public final boolean refreshing;
    public final boolean expanded;
    public final String keyword;
    public final CourseListItem course;
    public final Z3.l_2 onKeywordChange;
    public final List results;
    public final boolean showResults;
    public final f0.z_2 colors;
    public final Z3.a_2 onBack;
    public final Z3.l_2 onSearch;
    public final Z3.a_2 onRefresh;
    public final Z3.a_2 onLoadMore;
    public final Z3.a_2 onClear;
    public final Z3.a_2 onCancel;
    public final Z3.l_2 onItemClick;
    public final Z3.a_2 onDismiss;
    /**
     * First mask; e ORs in 1 before forwarding it, e.g. 0 becomes 1.
     */
    public final int changed;
    /**
     * The second and third masks are forwarded without that bit, through the same O.u_2.d call.
     */
    public final int changed1;
    public final int changed2;

    /**
     * Arguments are stored one-to-one and e forwards them in the same order. Swapping two
     * parameters of the same type, such as query and keyword or onBack and onClear, would still
     * compile but pass the wrong values.
     */
    public DiscoverInvoker10(NavActions nav, String query, Z3.l_2 onQueryChange, List items, List categories,
            boolean loading, SearchAllData searchData, int selectedIndex, Z3.l_2 onSelect, List courses, int page,
            boolean hasMore, boolean refreshing, boolean expanded, String keyword, CourseListItem course,
            Z3.l_2 onKeywordChange, List results, boolean showResults, f0.z_2 colors, Z3.a_2 onBack,
            Z3.l_2 onSearch, Z3.a_2 onRefresh, Z3.a_2 onLoadMore, Z3.a_2 onClear, Z3.a_2 onCancel,
            Z3.l_2 onItemClick, Z3.a_2 onDismiss, int changed, int changed1, int changed2) {
        this.nav = nav;
        this.query = query;
        this.onQueryChange = onQueryChange;
        this.items = items;
        this.categories = categories;
        this.loading = loading;
        this.searchData = searchData;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.courses = courses;
        this.page = page;
        this.hasMore = hasMore;
        this.refreshing = refreshing;
        this.expanded = expanded;
        this.keyword = keyword;
        this.course = course;
        this.onKeywordChange = onKeywordChange;
        this.results = results;
        this.showResults = showResults;
        this.colors = colors;
        this.onBack = onBack;
        this.onSearch = onSearch;
        this.onRefresh = onRefresh;
        this.onLoadMore = onLoadMore;
        this.onClear = onClear;
        this.onCancel = onCancel;
        this.onItemClick = onItemClick;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public final Object e(Object composerArg, Object flagsArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) flagsArg).intValue();
        // Only the first mask gets bit 1; setting it on changed1 or changed2 as well would change
        // what the target receives.
        int updatedChanged = O.u_2.d(changed | 1);
        int updatedChanged1 = O.u_2.d(changed1);
        int updatedChanged2 = O.u_2.d(changed2);
        // The composer goes after all captured values and before the three masks.
        EmptyMessage.renderSection(nav, query, onQueryChange, this.items, categories, loading, searchData,
                selectedIndex, onSelect, courses, page, hasMore, refreshing, expanded, keyword, course,
                onKeywordChange, results, showResults, colors, onBack, onSearch, onRefresh, onLoadMore, onClear,
                onCancel, onItemClick, onDismiss, composer, updatedChanged, updatedChanged1, updatedChanged2);
        return M3.r_2.a;
    }
}
