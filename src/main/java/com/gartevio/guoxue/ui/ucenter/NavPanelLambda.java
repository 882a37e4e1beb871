/*
 * Captures a NavActions, an expanded flag, a dismiss handler, a string id and two click handlers.
 * Each time e runs, it forwards them unchanged to NavPanelContent.NavPanel, together with the
 * given composer and the stored flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavPanelLambda implements Function2 {
    public final NavActions $navState;
    public final boolean $expanded;
    public final Function0 $onDismissRequest;
    public final String $fid;
    public final Function1 $onQuizClick;
    public final Function0 $onReportClick;
    public final int $$changed;

    public NavPanelLambda(NavActions navState, boolean expanded, Function0 onDismissRequest, String fid, Function1 onQuizClick, Function0 onReportClick, int changed) {
        this.$navState = navState;
        this.$expanded = expanded;
        this.$onDismissRequest = onDismissRequest;
        this.$fid = fid;
        this.$onQuizClick = onQuizClick;
        this.$onReportClick = onReportClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        // For example, a stored $$changed of 6 is passed to O.u_2.d as 7.
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NavPanelContent.NavPanel(this.$navState, this.$expanded, this.$onDismissRequest, this.$fid, this.$onQuizClick, this.$onReportClick, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
