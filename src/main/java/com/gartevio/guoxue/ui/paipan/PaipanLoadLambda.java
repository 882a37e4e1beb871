/*
 * Wraps PaipanComposablesKt.NavigationScreen as a two-argument callback: e() casts its first
 * argument to Composer and forwards the name, navigator, items, usage set and the two stored
 * callbacks, with $$changed given its lowest bit through updateChangedFlags.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

import java.util.List;
import java.util.Set;

public final class PaipanLoadLambda implements Function2 {
    public final String $name;
    public final NavActions $navigator;
    public final List $items;
    public final Set $sheetUsageSet;
    public final Function0 $onDone;
    public final Function2 $sheetState;
    public final int $$changed;

    /**
     * The $onItemClick argument is stored as $onDone and $onBack as $sheetState, and e() passes
     * them to NavigationScreen in that order.
     */
    public PaipanLoadLambda(String $name, NavActions $navigator, List $items, Set $sheetUsageSet, Function0 $onItemClick, Function2 $onBack, int $$changed) {
        this.$name = $name;
        this.$navigator = $navigator;
        this.$items = $items;
        this.$sheetUsageSet = $sheetUsageSet;
        this.$onDone = $onItemClick;
        this.$sheetState = $onBack;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        Composer composer = (Composer) o1;
        PaipanComposablesKt.NavigationScreen(this.$name, this.$navigator, this.$items, this.$sheetUsageSet, this.$onDone, this.$sheetState, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
