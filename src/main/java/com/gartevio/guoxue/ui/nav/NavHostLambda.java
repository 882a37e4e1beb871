/*
 * Stores the arguments of one GxNavHost.EdgeBackScaffold call and repeats it whenever e runs, with
 * p0 as the Composer and p1 ignored.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NavHostLambda implements Function2 {
    public final NavActions $this_NavHost;
    public final Function0 $onBack;
    public final NavTab $screen;
    public final Function0 $onHome;
    public final Function0 $onAdd;
    public final Function1 $onSelect;
    /**
     * This is a MutableState holder rather than a value, so EdgeBackScaffold gets the same holder on
     * every repeat.
     */
    public final MutableState $drawerContent;
    public final boolean $wrapWithPage;
    public final int $$changed;

    public NavHostLambda(NavActions $this_NavHost, Function0 $onBack, NavTab $screen, Function0 $onHome, Function0 $onAdd, Function1 $onSelect, MutableState $drawerContent, boolean $wrapWithPage, int $$changed) {
        this.$this_NavHost = $this_NavHost;
        this.$onBack = $onBack;
        this.$screen = $screen;
        this.$onHome = $onHome;
        this.$onAdd = $onAdd;
        this.$onSelect = $onSelect;
        this.$drawerContent = $drawerContent;
        this.$wrapWithPage = $wrapWithPage;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        // Bit 1 is ORed into a copy of the stored flags and passed through updateChangedFlags each time; the
        // field keeps its constructor value.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        GxNavHost.EdgeBackScaffold(this.$this_NavHost, this.$onBack, this.$screen, this.$onHome, this.$onAdd, this.$onSelect, this.$drawerContent, this.$wrapWithPage, $composer, $changed);
        return Unit.INSTANCE;
    }
}
