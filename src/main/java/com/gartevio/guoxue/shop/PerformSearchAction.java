/*
 * Captures the search screen's state holders. On invoke it reads the current query string and
 * forwards it, with all captured values, to ShopSearchScreenKt.performSearch. The query is read at
 * invoke time, not at construction, so later edits to queryState are picked up. The class keeps no
 * state of its own; the shared AtomicInteger and state objects all come from the caller.
 */
package com.gartevio.guoxue.shop;

import java.util.concurrent.atomic.AtomicInteger;

/** 搜索按钮回调：以当前输入内容发起搜索。 */
public final class PerformSearchAction implements kotlin.jvm.functions.Function0 {
    public final androidx.compose.runtime.MutableState queryState;
    public final androidx.compose.ui.platform.SoftwareKeyboardController searchRepository;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState resultsState;
    public final androidx.compose.runtime.MutableIntState pageState;
    /**
     * Shared with performSearch; this class never reads or changes it itself.
     */
    public final java.util.concurrent.atomic.AtomicInteger requestId;
    public final com.gartevio.guoxue.shop.ShopRepository repository;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState itemsState;
    public final androidx.compose.runtime.MutableState refreshState;
    public final androidx.compose.runtime.MutableIntState totalState;
    public final androidx.compose.runtime.MutableIntState countState;
    /**
     * Constructor parameter order differs from field order, so match arguments by type and name
     * when building an instance.
     */
    public PerformSearchAction(androidx.compose.ui.platform.SoftwareKeyboardController searchRepository, androidx.compose.runtime.MutableIntState pageState, androidx.compose.runtime.MutableIntState totalState, androidx.compose.runtime.MutableIntState countState, androidx.compose.runtime.MutableState queryState, androidx.compose.runtime.MutableState resultsState, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState itemsState, androidx.compose.runtime.MutableState refreshState, com.gartevio.guoxue.shop.ShopRepository repository, AtomicInteger requestId, kotlinx.coroutines.CoroutineScope scope) {
        this.queryState = queryState;
        this.searchRepository = searchRepository;
        this.scope = scope;
        this.resultsState = resultsState;
        this.pageState = pageState;
        this.requestId = requestId;
        this.repository = repository;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.itemsState = itemsState;
        this.refreshState = refreshState;
        this.totalState = totalState;
        this.countState = countState;
    }
    @Override
    public final Object invoke() {
        // Cast to String. A null value passes the cast, while a non-String value throws
        // ClassCastException.
        String query = (String) queryState.getValue();
        // queryState is passed as well as the query read from it, so performSearch gets both the
        // holder and its value at this moment.
        com.gartevio.guoxue.shop.ShopSearchScreenKt.performSearch(searchRepository, scope, queryState, resultsState, pageState, requestId, repository, loadingState, errorState, itemsState, refreshState, totalState, countState, query);
        return kotlin.Unit.INSTANCE;
    }
}
