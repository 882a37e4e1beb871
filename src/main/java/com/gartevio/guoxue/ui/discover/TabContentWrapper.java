/*
 * Replays a MingshiVlogPlayerScreen call with the stored tabIndex, count and navigator, plus the
 * Composer passed to e.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class TabContentWrapper implements Function2 {
    public final int tabIndex;
    public final int count;
    public final NavActions navigator;
    public final int changedBits;

    /**
     * The third int is changedBits and the NavActions comes last, an order that differs from the
     * one MingshiVlogPlayerScreen takes them in.
     */
    public TabContentWrapper(int i, int i2, int i3, NavActions navActions) {
        this.tabIndex = i;
        this.count = i2;
        this.navigator = navActions;
        this.changedBits = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.changedBits;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        MingshiVlogPlayerKt.MingshiVlogPlayerScreen(this.tabIndex, this.count, this.navigator, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
