/*
 * Forwards items and showHeader to ItemListSection.ItemList each time e is invoked.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ItemsRenderer implements Function2 {
    public final List items;
    public final boolean showHeader;
    public final int changedFlags;

    public ItemsRenderer(int callerChanged, List items, boolean showHeader) {
        this.items = items;
        this.showHeader = showHeader;
        this.changedFlags = callerChanged;
    }

    @Override
    public final Object invoke(Object it, Object changedIt) {
        Composer $composer = (Composer) it;
        ((Integer) changedIt).intValue();
        // The stored flags get their lowest bit set and pass through O.u_2.d before reaching
        // ItemList.
        int $changed = this.changedFlags | 1;
        int $dirty = RecomposeScopeImplKt.updateChangedFlags($changed);
        ItemListSection.ItemList(this.items, this.showHeader, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
