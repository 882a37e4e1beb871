/*
 * Click action that toggles an expanded flag. Collapsing always works. Expanding needs a logged-in
 * user, and it also launches a DaliurenQikeLpSyncTask on the scope with the option and both state
 * and index pairs. A logged-out tap leaves the flag false and calls the navigation logout action.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanToggleAction implements Function0 {
    public final NavActions navActions;
    public final MutableState expanded;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final boolean option;
    public final MutableState firstState;
    public final MutableIntState firstIndex;
    public final MutableState secondState;
    public final MutableIntState secondIndex;

    public PaipanToggleAction(NavActions navActions, MutableState expanded, kotlinx.coroutines.CoroutineScope scope, boolean option, MutableState firstState, MutableIntState firstIndex, MutableState secondState,
            MutableIntState secondIndex) {
        this.navActions = navActions;
        this.expanded = expanded;
        this.scope = scope;
        this.option = option;
        this.firstState = firstState;
        this.firstIndex = firstIndex;
        this.secondState = secondState;
        this.secondIndex = secondIndex;
    }

    @Override
    public final Object invoke() {
        MutableState expanded = this.expanded;
        // Already expanded: collapse without a login check and without starting any task.
        if ((Boolean) expanded.getValue()) {
            expanded.setValue(Boolean.FALSE);
        } else {
            AuthStore.INSTANCE.getClass();
            if (AuthStore.isLoggedIn()) {
                // The flag is set before the task launches, so a tap made while the task is still
                // running collapses instead of starting a second task.
                expanded.setValue(Boolean.TRUE);
                DaliurenQikeLpSyncTask task = new DaliurenQikeLpSyncTask(this.option, this.firstState, this.firstIndex, this.secondState, this.secondIndex, null);
                kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, task, 3, null);
            } else {
                // Logout runs in place of expanding, so expanded stays false.
                this.navActions.getOnLogout().a();
            }
        }
        return Unit.INSTANCE;
    }
}
