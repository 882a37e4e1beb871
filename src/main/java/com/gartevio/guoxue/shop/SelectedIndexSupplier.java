/*
 * Supplies a value from listState when invoked: kinds 0 and 1 look up an item from
 * listState.getLayoutInfo().getVisibleItemsInfo() through CollectionsKt.lastOrNull and return its index, and any other kind returns
 * listState.getLayoutInfo() itself.
 */
package com.gartevio.guoxue.shop;

import kotlin.jvm.functions.Function0;

public final class SelectedIndexSupplier implements Function0 {
    public final int kind;
    public final androidx.compose.foundation.lazy.LazyListState listState;

    public SelectedIndexSupplier(androidx.compose.foundation.lazy.LazyListState listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.compose.foundation.lazy.LazyListItemInfo item = kotlin.collections.CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                // A null lookup yields 0 rather than null, so callers always get an Integer for
                // kinds 0 and 1.
                return item != null ? Integer.valueOf(item.getIndex()) : 0;
            case 1:
                androidx.compose.foundation.lazy.LazyListItemInfo item2 = kotlin.collections.CollectionsKt.lastOrNull(this.listState.getLayoutInfo().getVisibleItemsInfo());
                return item2 != null ? Integer.valueOf(item2.getIndex()) : 0;
            default:
                return this.listState.getLayoutInfo();
        }
    }
}
