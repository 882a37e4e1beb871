/*
 * Click handler that submits a chart. It does nothing unless chart data is present. A logged-out
 * user is sent to the navigation logout action instead. Otherwise it writes the display name and
 * the start and end values into shared state holders, raises the submitted flag and launches a
 * LegacyScreenHelpersKt$SubmitTask on the given scope. All holders are shared with the screen that
 * built this action, so these writes are what that screen reads next.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.gartevio.guoxue.data.chart.ChartData;
import com.gartevio.guoxue.data.chart.ChartState;
import com.gartevio.guoxue.net.AuthStore;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class PaipanSubmitAction4 implements Function0 {
    public final NavActions navActions;
    public final MutableState chartData;
    public final int defaultStart;
    public final int defaultEnd;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState inputText;
    public final MutableState chartState;
    public final MutableState displayName;
    public final MutableState savedSelection;
    public final MutableIntState savedStart;
    public final MutableIntState startState;
    public final MutableIntState savedEnd;
    public final MutableIntState endState;
    public final MutableState submittedFlag;
    public final boolean option;
    public final MutableState firstState;
    public final MutableState secondState;

    public PaipanSubmitAction4(NavActions navActions, MutableState chartData, int defaultStart, int defaultEnd, kotlinx.coroutines.CoroutineScope scope, MutableState inputText, MutableState chartState, MutableState displayName,
            MutableState savedSelection, MutableIntState savedStart, MutableIntState startState, MutableIntState savedEnd, MutableIntState endState, MutableState submittedFlag, boolean option, MutableState firstState, MutableState secondState) {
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
    public final Object invoke() {
        M3.r_2 result;
        // No chart data yet: the handler returns without touching any state or checking login.
        if ((ChartData) this.chartData.getValue() == null) {
            result = Unit.INSTANCE;
        } else {
            AuthStore.INSTANCE.getClass();
            // Login is checked only after chart data exists, so a logged-out tap with no chart
            // does not reach onLogout.
            if (AuthStore.isLoggedIn()) {
                String value = (String) this.inputText.getValue();
                // An empty input falls back to the chart's default name
                String name = value.length() == 0 ? ((ChartState) this.chartState.getValue()).getDefaultName() : value;
                this.displayName.setValue(name);
                androidx.compose.runtime.State selection = this.savedSelection;
                // A non-null savedSelection means saved start and end values are used. Otherwise
                // the constructor defaults are used: with savedSelection null and defaultStart 3,
                // startState receives 3.
                int start = (Integer) selection.getValue() != null ? this.savedStart.getIntValue() : this.defaultStart;
                this.startState.setIntValue(start);
                int end = (Integer) selection.getValue() != null ? this.savedEnd.getIntValue() : this.defaultEnd;
                MutableIntState endState = this.endState;
                endState.setIntValue(end);
                // The submitted flag is raised before the task is launched, so it is already true
                // when the task starts.
                LegacyScreenHelpersKt.setFlag(this.submittedFlag, true);
                // The task gets the same endState holder that was just written, so it sees the end
                // value chosen above rather than an earlier one.
                LegacyScreenHelpersKt$SubmitTask task = new LegacyScreenHelpersKt$SubmitTask(this.option, this.firstState, endState, this.secondState, null);
                kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, task, 3, null);
            } else {
                // The logout action runs synchronously in place of the submit, and none of the
                // state holders are changed.
                this.navActions.getOnLogout().a();
            }
            result = Unit.INSTANCE;
        }
        return result;
    }
}
