/*
 * Replays one of three composable calls with a captured boolean and change mask. caseIndex 0 calls
 * ExplainHint, 1 calls expiryRemindGate, and any other value calls CourseStatusLabel. Each call
 * gets the composer from the first argument and u_2.d($changed | 1).
 */
package com.gartevio.guoxue.dianji;

import com.gartevio.guoxue.expiry.ExpiryRemindKt;
import com.gartevio.guoxue.ui.study.CourseStatusKt;

public final class RecomposeDispatcher implements p_2 {
    public final int caseIndex;
    /**
     * Passed as the first argument to whichever of the three targets caseIndex selects.
     */
    public final boolean $showExplain;
    public final int $changed;

    public RecomposeDispatcher(int i, int caseIndex, boolean param) {
        this.caseIndex = caseIndex;
        this.$showExplain = param;
        this.$changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        int caseIndex = this.caseIndex;
        ((Integer) obj2).intValue();
        switch (caseIndex) {
            case 0:
                DianjiReadScreenKt.ExplainHint(this.$showExplain, (k_2) obj, u_2.d(this.$changed | 1));
                return r_2.a;
            case 1:
                ExpiryRemindKt.expiryRemindGate(this.$showExplain, (k_2) obj, u_2.d(this.$changed | 1));
                return r_2.a;
            default:
                CourseStatusKt.CourseStatusLabel(this.$showExplain, (k_2) obj, u_2.d(this.$changed | 1));
                return r_2.a;
        }
    }
}
