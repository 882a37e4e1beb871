/*
 * Captures a NavActions, an expanded flag, a dismiss handler, a string id and two click handlers.
 * Each time e runs, it forwards them unchanged to NavPanelContent.NavPanel, together with the
 * given composer and the stored flags with bit 0 set.
 */
package com.gartevio.guoxue.ui.ucenter;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class NavPanelLambda implements Z3.p_2 {
    public final NavActions $navState;
    public final boolean $expanded;
    public final Z3.a_2 $onDismissRequest;
    public final String $fid;
    public final Z3.l_2 $onQuizClick;
    public final Z3.a_2 $onReportClick;
    public final int $$changed;

    public NavPanelLambda(NavActions navState, boolean expanded, Z3.a_2 onDismissRequest, String fid, Z3.l_2 onQuizClick, Z3.a_2 onReportClick, int changed) {
        this.$navState = navState;
        this.$expanded = expanded;
        this.$onDismissRequest = onDismissRequest;
        this.$fid = fid;
        this.$onQuizClick = onQuizClick;
        this.$onReportClick = onReportClick;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).intValue();
        // For example, a stored $$changed of 6 is passed to O.u_2.d as 7.
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        NavPanelContent.NavPanel(this.$navState, this.$expanded, this.$onDismissRequest, this.$fid, this.$onQuizClick, this.$onReportClick, composerState, updatedFlags);
        return M3.r_2.a;
    }
}
