/*
 * Binds two lists, a FeedbackType, a string and two Z3.l_2 handlers to WrongBookUi.showFilterBar,
 * which e calls with them in constructor order, followed by the composer and the flags from
 * $$changed with bit 0 forced on.
 */
package com.gartevio.guoxue.ui.ucenter;

import java.util.List;

public final class ListSectionLambda implements Z3.p_2 {
    /**
     * Both lists are held by reference, so changes made to them elsewhere are seen on the next e
     * call.
     */
    public final List $onClose;
    public final List $link;
    public final FeedbackType $status;
    public final Z3.l_2 $reporterId;
    public final String $reporterName;
    public final Z3.l_2 $onReportClick;
    public final int $$changed;

    public ListSectionLambda(List onClose, List link, FeedbackType status, Z3.l_2 reporterId, String reporterName, Z3.l_2 onReportClick, int changed) {
        this.$onClose = onClose;
        this.$link = link;
        this.$status = status;
        this.$reporterId = reporterId;
        this.$reporterName = reporterName;
        this.$onReportClick = onReportClick;
        this.$$changed = changed;
    }

    @Override
    public final Object e(Object composer, Object changed) {
        final O.k_2 composerState = (O.k_2) composer;
        ((Integer) changed).intValue();
        final int updatedFlags = O.u_2.d(this.$$changed | 1);
        WrongBookUi.showFilterBar(this.$onClose, this.$link, this.$status, this.$reporterId, this.$reporterName, this.$onReportClick, composerState, updatedFlags);
        return M3.r_2.a;
    }
}
