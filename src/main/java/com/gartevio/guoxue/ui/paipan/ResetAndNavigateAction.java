/*
 * Clears a selection, records recordId as the pending slot in PickStateHolder, then pushes the
 * BaziQipan destination.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.PickStateHolder;
import com.gartevio.guoxue.ui.nav.NavActions;
import com.gartevio.guoxue.ui.nav.NavDestination;

public final class ResetAndNavigateAction implements Function0 {
    public final int recordId;
    public final NavActions navigator;
    public final MutableState selection;

    public ResetAndNavigateAction(int recordId, MutableState selection, NavActions navigator) {
        this.recordId = recordId;
        this.navigator = navigator;
        this.selection = selection;
    }

    @Override
    public final Object invoke() {
        // The selection is cleared first, so it already holds null when navigation starts.
        this.selection.setValue(null);
        PickStateHolder pick = PickStateHolder.INSTANCE;
        Integer id = Integer.valueOf(this.recordId);
        // The pending slot is written before the push, so it is in place by the time the push call
        // runs.
        pick.setPendingSlot(id);
        this.navigator.getPush().invoke(NavDestination.BaziQipan.INSTANCE);
        return Unit.INSTANCE;
    }
}
