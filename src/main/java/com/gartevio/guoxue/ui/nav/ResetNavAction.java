/*
 * Resets navigation to its start: it switches to HOME through GxNavHost.goTab, empties that tab's
 * back stack, then clears its detail entry.
 */
package com.gartevio.guoxue.ui.nav;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetNavAction implements Function0<Unit> {
    public final MutableState $screenState;
    public final MutableState $modalState;
    public final SnapshotStateMap $detailByScreen;
    public final SnapshotStateMap $backStack;

    public ResetNavAction(MutableState $screenState, MutableState $modalState, SnapshotStateMap $detailByScreen, SnapshotStateMap $backStack) {
        this.$screenState = $screenState;
        this.$modalState = $modalState;
        this.$detailByScreen = $detailByScreen;
        this.$backStack = $backStack;
    }

    @Override
    public final Unit invoke() {
        GxNavHost.goTab(this.$screenState, this.$modalState, NavTab.HOME);
        // Order matters: this stack lookup and the detail key below both read $screenState after
        // goTab has run.
        GxNavHost.currentStack(this.$backStack, this.$screenState).clear();
        this.$detailByScreen.put(this.$screenState.getValue(), null);
        return Unit.INSTANCE;
    }
}
