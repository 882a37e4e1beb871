/*
 * Keeps the full argument set of one GxNavHost.ModalLayer call and repeats it whenever e runs. The
 * set includes the current tab, the destination, detail and modal entries, and the dismiss
 * callback.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavScaffoldLambda implements Function2 {
    public final androidx.compose.ui.Modifier $modifier;
    public final LayoutMode $layout;
    public final LayoutMetrics $metrics;
    public final NavTab $screen;
    public final NavDestination $destination;
    public final NavDestination $detail;
    public final boolean $expanded;
    /**
     * Passed after $expanded, so the order is destination, detail, expanded, modal; swapping two
     * NavDestination arguments would still compile.
     */
    public final NavDestination $modal;
    public final Function0 $onDismiss;
    public final NavActions $actions;
    public final int $$changed;

    public NavScaffoldLambda(androidx.compose.ui.Modifier $modifier, LayoutMode $layout, LayoutMetrics $metrics, NavTab $screen, NavDestination $destination, NavDestination $detail, boolean $expanded, NavDestination $modal, Function0 $onDismiss, NavActions $actions, int $$changed) {
        this.$modifier = $modifier;
        this.$layout = $layout;
        this.$metrics = $metrics;
        this.$screen = $screen;
        this.$destination = $destination;
        this.$detail = $detail;
        this.$expanded = $expanded;
        this.$modal = $modal;
        this.$onDismiss = $onDismiss;
        this.$actions = $actions;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // p0 is cast to Composer and p1 is ignored; the flags get bit 1 set through updateChangedFlags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        GxNavHost.ModalLayer(this.$modifier, this.$layout, this.$metrics, this.$screen, this.$destination, this.$detail, this.$expanded, this.$modal, this.$onDismiss, this.$actions, composer, $changed, 0);
        return Unit.INSTANCE;
    }
}
