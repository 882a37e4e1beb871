/*
 * Captures the twenty-eight arguments of EmptyMessage.renderSection and replays the call each time
 * e runs. The arguments cover navigation, query and keyword text with their change callbacks,
 * several lists, loading and paging state, a selected course, colors and click callbacks. Three
 * changed masks are kept because the target takes three. Only the first gets bit 1 set; changed1
 * and changed2 pass through O.u_2.d without it.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.data.SearchAllData;
import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverInvoker10 implements Function2 {
    public final NavActions nav;
    public final String query;
    public final Function1 onQueryChange;
    public final List items;
    public final List categories;
    public final boolean loading;
    public final SearchAllData searchData;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final List courses;
    public final int page;
    public final boolean hasMore;
    public final boolean refreshing;
    public final boolean expanded;
    public final String keyword;
    public final CourseListItem course;
    public final Function1 onKeywordChange;
    public final List results;
    public final boolean showResults;
    public final f0.z_2 colors;
    public final Function0 onBack;
    public final Function1 onSearch;
    public final Function0 onRefresh;
    public final Function0 onLoadMore;
    public final Function0 onClear;
    public final Function0 onCancel;
    public final Function1 onItemClick;
    public final Function0 onDismiss;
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
    public DiscoverInvoker10(NavActions nav, String query, Function1 onQueryChange, List items, List categories,
            boolean loading, SearchAllData searchData, int selectedIndex, Function1 onSelect, List courses, int page,
            boolean hasMore, boolean refreshing, boolean expanded, String keyword, CourseListItem course,
            Function1 onKeywordChange, List results, boolean showResults, f0.z_2 colors, Function0 onBack,
            Function1 onSearch, Function0 onRefresh, Function0 onLoadMore, Function0 onClear, Function0 onCancel,
            Function1 onItemClick, Function0 onDismiss, int changed, int changed1, int changed2) {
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
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        // Only the first mask gets bit 1; setting it on changed1 or changed2 as well would change
        // what the target receives.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updatedChanged1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        int updatedChanged2 = RecomposeScopeImplKt.updateChangedFlags(changed2);
        // The composer goes after all captured values and before the three masks.
        EmptyMessage.renderSection(nav, query, onQueryChange, this.items, categories, loading, searchData,
                selectedIndex, onSelect, courses, page, hasMore, refreshing, expanded, keyword, course,
                onKeywordChange, results, showResults, colors, onBack, onSearch, onRefresh, onLoadMore, onClear,
                onCancel, onItemClick, onDismiss, composer, updatedChanged, updatedChanged1, updatedChanged2);
        return Unit.INSTANCE;
    }
}
