/*
 * Clears a selection, records recordId as the pending slot in PickStateHolder, then pushes the
 * BaziQipan destination.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.PickStateHolder;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ResetAndNavigateAction implements Z3.a_2 {
    public final int recordId;
    public final NavActions navigator;
    public final O.p0_2 selection;

    public ResetAndNavigateAction(int recordId, O.p0_2 selection, NavActions navigator) {
        this.recordId = recordId;
        this.navigator = navigator;
        this.selection = selection;
    }

    @Override
    public final Object a() {
        // The selection is cleared first, so it already holds null when navigation starts.
        this.selection.setValue(null);
        PickStateHolder pick = PickStateHolder.INSTANCE;
        Integer id = Integer.valueOf(this.recordId);
        // The pending slot is written before the push, so it is in place by the time the push call
        // runs.
        pick.setPendingSlot(id);
        this.navigator.getPush().invoke(NavDestination.BaziQipan.INSTANCE);
        return M3.r_2.a;
    }
}
