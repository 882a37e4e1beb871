/*
 * Click handler that submits a chart. It does nothing unless chart data is present. A logged-out
 * user is sent to the navigation logout action instead. Otherwise it writes the display name and
 * the start and end values into shared state holders, raises the submitted flag and launches a
 * LegacyScreenHelpersKt$SubmitTask on the given scope. All holders are shared with the screen that
 * built this action, so these writes are what that screen reads next.
 */
package com.gartevio.guoxue.ui.paipan;

import com.gartevio.guoxue.data.chart.ChartData;
import com.gartevio.guoxue.data.chart.ChartState;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanSubmitAction4 implements Z3.a_2 {
    public final NavActions navActions;
    public final O.p0_2 chartData;
    public final int defaultStart;
    public final int defaultEnd;
    public final k4.z_2 scope;
    public final O.p0_2 inputText;
    public final O.p0_2 chartState;
    public final O.p0_2 displayName;
    public final O.p0_2 savedSelection;
    public final O.m0_2 savedStart;
    public final O.m0_2 startState;
    public final O.m0_2 savedEnd;
    public final O.m0_2 endState;
    public final O.p0_2 submittedFlag;
    public final boolean option;
    public final O.p0_2 firstState;
    public final O.p0_2 secondState;

    public PaipanSubmitAction4(NavActions navActions, O.p0_2 chartData, int defaultStart, int defaultEnd, k4.z_2 scope, O.p0_2 inputText, O.p0_2 chartState, O.p0_2 displayName,
            O.p0_2 savedSelection, O.m0_2 savedStart, O.m0_2 startState, O.m0_2 savedEnd, O.m0_2 endState, O.p0_2 submittedFlag, boolean option, O.p0_2 firstState, O.p0_2 secondState) {
        this.navActions = navActions;
        this.chartData = chartData;
        this.defaultStart = defaultStart;
        this.defaultEnd = defaultEnd;
        this.scope = scope;
        this.inputText = inputText;
        this.chartState = chartState;
        this.displayName = displayName;
        this.savedSelection = savedSelection;
        this.savedStart = savedStart;
        this.startState = startState;
        this.savedEnd = savedEnd;
        this.endState = endState;
        this.submittedFlag = submittedFlag;
        this.option = option;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object a() {
        M3.r_2 result;
        // No chart data yet: the handler returns without touching any state or checking login.
        if ((ChartData) this.chartData.getValue() == null) {
            result = M3.r_2.a;
        } else {
            AuthStore.INSTANCE.getClass();
            // Login is checked only after chart data exists, so a logged-out tap with no chart
            // does not reach onLogout.
            if (AuthStore.isLoggedIn()) {
                String value = (String) this.inputText.getValue();
                // An empty input falls back to the chart's default name
                String name = value.length() == 0 ? ((ChartState) this.chartState.getValue()).getDefaultName() : value;
                this.displayName.setValue(name);
                O.q1_2 selection = this.savedSelection;
                // A non-null savedSelection means saved start and end values are used. Otherwise
                // the constructor defaults are used: with savedSelection null and defaultStart 3,
                // startState receives 3.
                int start = (Integer) selection.getValue() != null ? this.savedStart.c() : this.defaultStart;
                this.startState.k(start);
                int end = (Integer) selection.getValue() != null ? this.savedEnd.c() : this.defaultEnd;
                O.m0_2 endState = this.endState;
                endState.k(end);
                // The submitted flag is raised before the task is launched, so it is already true
                // when the task starts.
                LegacyScreenHelpersKt.setFlag(this.submittedFlag, true);
                // The task gets the same endState holder that was just written, so it sees the end
                // value chosen above rather than an earlier one.
                LegacyScreenHelpersKt$SubmitTask task = new LegacyScreenHelpersKt$SubmitTask(this.option, this.firstState, endState, this.secondState, null);
                k4.e_2.b(this.scope, null, null, task, 3);
            } else {
                // The logout action runs synchronously in place of the submit, and none of the
                // state holders are changed.
                this.navActions.getOnLogout().a();
            }
            result = M3.r_2.a;
        }
        return result;
    }
}
