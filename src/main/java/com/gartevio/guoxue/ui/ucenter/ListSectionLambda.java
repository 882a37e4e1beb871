/*
 * Binds two lists, a FeedbackType, a string and two Z3.l_2 handlers to WrongBookUi.showFilterBar,
 * which e calls with them in constructor order, followed by the composer and the flags from
 * $$changed with bit 0 forced on.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ListSectionLambda implements Function2 {
    /**
     * Both lists are held by reference, so changes made to them elsewhere are seen on the next e
     * call.
     */
    public final List $onClose;
    public final List $link;
    public final FeedbackType $status;
    public final Function1 $reporterId;
    public final String $reporterName;
    public final Function1 $onReportClick;
    public final int $$changed;

    public ListSectionLambda(List onClose, List link, FeedbackType status, Function1 reporterId, String reporterName, Function1 onReportClick, int changed) {
        this.$onClose = onClose;
        this.$link = link;
        this.$status = status;
        this.$reporterId = reporterId;
        this.$reporterName = reporterName;
        this.$onReportClick = onReportClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WrongBookUi.showFilterBar(this.$onClose, this.$link, this.$status, this.$reporterId, this.$reporterName, this.$onReportClick, composerState, updatedFlags);
        return Unit.INSTANCE;
    }
}
