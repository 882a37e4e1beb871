/*
 * On invoke, does nothing when refresh is true. Otherwise it stores page in pageState and asks
 * ShopSearchScreenKt.loadSearchPage for page 1, using the keyword state's current value and the
 * captured keyword. All state holders and the AtomicInteger are passed through from the caller.
 */
package com.gartevio.guoxue.shop;

/** 搜索提交回调：非刷新时记录页码并加载第 1 页结果。 */
public final class SearchSubmitAction implements kotlin.jvm.functions.Function0 {
    /**
     * Checked on every invoke; a true value makes the call a no-op that still returns Unit.
     */
    public final boolean refresh;
    /**
     * Written to pageState before loadSearchPage runs, so the page state is already set when the
     * load starts.
     */
    public final int page;
    /**
     * Captured once at construction; unlike keywordState, later edits do not change it.
     */
    public final String keyword;
    public final androidx.compose.runtime.MutableIntState pageState;
    public final androidx.compose.runtime.MutableState keywordState;
    public final java.util.concurrent.atomic.AtomicInteger requestId;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final com.gartevio.guoxue.shop.ShopRepository repository;
    public final androidx.compose.runtime.MutableState loadingState;
    public final androidx.compose.runtime.MutableState errorState;
    public final androidx.compose.runtime.MutableState itemsState;
    public final androidx.compose.runtime.MutableState hasMoreState;
    public final androidx.compose.runtime.MutableIntState totalState;
    public final androidx.compose.runtime.MutableIntState countState;
    public SearchSubmitAction(boolean refresh, int page, String keyword, androidx.compose.runtime.MutableIntState pageState, androidx.compose.runtime.MutableState keywordState, java.util.concurrent.atomic.AtomicInteger requestId, kotlinx.coroutines.CoroutineScope scope, com.gartevio.guoxue.shop.ShopRepository repository, androidx.compose.runtime.MutableState loadingState, androidx.compose.runtime.MutableState errorState, androidx.compose.runtime.MutableState itemsState, androidx.compose.runtime.MutableState hasMoreState, androidx.compose.runtime.MutableIntState totalState, androidx.compose.runtime.MutableIntState countState) {
        this.refresh = refresh;
        this.page = page;
        this.keyword = keyword;
        this.pageState = pageState;
        this.keywordState = keywordState;
        this.requestId = requestId;
        this.scope = scope;
        this.repository = repository;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.itemsState = itemsState;
        this.hasMoreState = hasMoreState;
        this.totalState = totalState;
        this.countState = countState;
    }
    @Override
    public final Object invoke() {
        if (!refresh) {
            pageState.setIntValue(page);
            // Both the current keywordState value, cast to String, and the keyword captured at
            // construction are passed, followed by the literal 1.
            com.gartevio.guoxue.shop.ShopSearchScreenKt.loadResults(requestId, scope, repository, loadingState, errorState, itemsState, hasMoreState, totalState, countState, (String) keywordState.getValue(), keyword, 1);
        }
        return kotlin.Unit.INSTANCE;
    }
}
