/*
 * Save click handler. It acts only when chart data is present and no save is already running. It
 * then marks saving, works out the chart name and the start and end values, and launches a
 * DaliurenResultDoSaveTask on the scope. The task receives those values plus all the shared
 * holders, including saving itself. The saving flag is the guard between taps: it is set here
 * before the launch and passed to the task.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import com.gartevio.guoxue.data.chart.ChartData;
import com.gartevio.guoxue.data.chart.ChartState;

public final class PaipanSaveAction2 implements Z3.a_2 {
    public final O.p0_2 selection;
    public final boolean applyEnd;
    public final k4.z_2 scope;
    public final O.p0_2 chartData;
    public final O.p0_2 saving;
    public final O.p0_2 nameInput;
    public final O.p0_2 chartState;
    public final O.m0_2 startState;
    public final O.m0_2 endState;
    public final x3.i_2 extra;
    public final O.p0_2 firstState;
    public final O.p0_2 secondState;
    public final O.m0_2 firstIndex;
    public final O.m0_2 secondIndex;
    public final O.p0_2 resultState;
    public final Context context;
    public final O.p0_2 messageState;

    public PaipanSaveAction2(O.p0_2 selection, boolean applyEnd, k4.z_2 scope, O.p0_2 chartData, O.p0_2 saving, O.p0_2 nameInput, O.p0_2 chartState, O.m0_2 startState, O.m0_2 endState, x3.i_2 extra,
            O.p0_2 firstState, O.p0_2 secondState, O.m0_2 firstIndex, O.m0_2 secondIndex, O.p0_2 resultState, Context context, O.p0_2 messageState) {
        this.selection = selection;
        this.applyEnd = applyEnd;
        this.scope = scope;
        this.chartData = chartData;
        this.saving = saving;
        this.nameInput = nameInput;
        this.chartState = chartState;
        this.startState = startState;
        this.endState = endState;
        this.extra = extra;
        this.firstState = firstState;
        this.secondState = secondState;
        this.firstIndex = firstIndex;
        this.secondIndex = secondIndex;
        this.resultState = resultState;
        this.context = context;
        this.messageState = messageState;
    }

    @Override
    public final Object a() {
        int num = LegacyScreenHelpersKt.num;
        O.p0_2 selection = this.selection;
        // Read before the chart check: true when the selection holder holds null, and handed to
        // the task as the noSelection argument.
        boolean noSelection = (Integer) selection.getValue() == null;
        ChartData value = (ChartData) this.chartData.getValue();
        // With no chart data the handler returns at once and saving is left as it was.
        if (value != null) {
            O.p0_2 saving = this.saving;
            // Ignore repeated taps while a save is running
            if (!(Boolean) saving.getValue()) {
                // Set before the task is built, so a second tap arriving while the task runs is
                // already ignored.
                saving.setValue(Boolean.TRUE);
                // The name input is passed through i4.p_2.F0. An empty result falls back to the
                // chart state's default name.
                String trimmed = i4.p_2.F0((String) this.nameInput.getValue()).toString();
                String name = trimmed.length() == 0 ? ((ChartState) this.chartState.getValue()).getDefaultName() : trimmed;
                int start = this.startState.c();
                int end = this.endState.c();
                // The end value is sent only when applyEnd is set and end is positive. applyEnd
                // true with end 5 gives endValue 5 and withoutEnd false; end 0 or applyEnd false
                // gives null and true.
                Integer endValue = this.applyEnd && end > 0 ? Integer.valueOf(end) : null;
                boolean withoutEnd = !this.applyEnd || end <= 0;
                // The raw end is also passed on its own, next to endValue and withoutEnd.
                DaliurenResultDoSaveTask task = new DaliurenResultDoSaveTask(name, value, start, this.extra, endValue, withoutEnd, end, noSelection, selection, this.chartState,
                        this.firstState, saving, this.secondState, this.firstIndex, this.secondIndex, this.resultState, this.context, this.messageState, null);
                k4.e_2.b(this.scope, null, null, task, 3);
            }
        }
        return M3.r_2.a;
    }
}
