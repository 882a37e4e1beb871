/*
 * Resets navigation to its start: it switches to HOME through GxNavHost.goTab, empties that tab's
 * back stack, then clears its detail entry.
 */
package com.gartevio.guoxue.ui.nav;

public final class ResetNavAction implements Z3.a_2 {
    public final O.p0_2 $screenState;
    public final O.p0_2 $modalState;
    public final Y.s_2 $detailByScreen;
    public final Y.s_2 $backStack;

    public ResetNavAction(O.p0_2 $screenState, O.p0_2 $modalState, Y.s_2 $detailByScreen, Y.s_2 $backStack) {
        this.$screenState = $screenState;
        this.$modalState = $modalState;
        this.$detailByScreen = $detailByScreen;
        this.$backStack = $backStack;
    }

    @Override
    public final Object a() {
        GxNavHost.goTab(this.$screenState, this.$modalState, NavTab.HOME);
        // Order matters: this stack lookup and the detail key below both read $screenState after
        // goTab has run.
        GxNavHost.currentStack(this.$backStack, this.$screenState).clear();
        this.$detailByScreen.put(this.$screenState.getValue(), null);
        return M3.r_2.a;
    }
}
