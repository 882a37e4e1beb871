/*
 * Stores a navigator, an index, a list and an expanded flag, and passes them to
 * EmptyMessage.renderItems on each call to e. It also passes the composer argument and the stored
 * changed mask with its low bit set through O.u_2.d. The second argument to e is only cast to
 * Integer.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;

public final class DiscoverRenderer3 implements Function2 {
    public final NavActions nav;
    public final int index;
    public final List items;
    public final boolean expanded;
    public final int changed;

    public DiscoverRenderer3(NavActions nav, int index, List items, boolean expanded, int changed) {
        this.nav = nav;
        this.index = index;
        this.items = items;
        this.expanded = expanded;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        EmptyMessage.renderItems(nav, index, items, this.expanded, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
