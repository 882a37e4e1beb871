/*
 * No-argument callback that returns an int index taken from $state. It passes $state.getLayoutInfo().getVisibleItemsInfo() to
 * CollectionsKt.lastOrNull and, if that gives an element, returns its getIndex(); otherwise it returns 0. Both
 * variant branches run identical code.
 */
package com.gartevio.guoxue.shop;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function0;

public final class ShopIndexAction implements Function0 {
    // Selects which caller this instance belongs to; every variant returns the same index.
    public final int variant;
    public final androidx.compose.foundation.lazy.LazyListState $state;

    public ShopIndexAction(androidx.compose.foundation.lazy.LazyListState state, int i) {
        this.variant = i;
        this.$state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyListItemInfo first = kotlin.collections.CollectionsKt.lastOrNull(this.$state.getLayoutInfo().getVisibleItemsInfo());
                    // A null from H yields 0 rather than null, so callers always receive a
                    // non-null Integer.
                    return first != null ? first.getIndex() : 0;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyListItemInfo first = kotlin.collections.CollectionsKt.lastOrNull(this.$state.getLayoutInfo().getVisibleItemsInfo());
                    return first != null ? first.getIndex() : 0;
                }
        }
    }
}
