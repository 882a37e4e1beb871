/*
 * Save click handler. It acts only when chart data is present and no save is already running. It
 * then marks saving, works out the chart name and the start and end values, and launches a
 * DaliurenResultDoSaveTask on the scope. The task receives those values plus all the shared
 * holders, including saving itself. The saving flag is the guard between taps: it is set here
 * before the launch and passed to the task.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import com.gartevio.guoxue.data.chart.ChartData;
import com.gartevio.guoxue.data.chart.ChartState;

public final class PaipanSaveAction2 implements Function0 {
    public final MutableState selection;
    public final boolean applyEnd;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState chartData;
    public final MutableState saving;
    public final MutableState nameInput;
    public final MutableState chartState;
    public final MutableIntState startState;
    public final MutableIntState endState;
    public final x3.i_2 extra;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableIntState firstIndex;
    public final MutableIntState secondIndex;
    public final MutableState resultState;
    public final Context context;
    public final MutableState messageState;

    public PaipanSaveAction2(MutableState selection, boolean applyEnd, kotlinx.coroutines.CoroutineScope scope, MutableState chartData, MutableState saving, MutableState nameInput, MutableState chartState, MutableIntState startState, MutableIntState endState, x3.i_2 extra,
            MutableState firstState, MutableState secondState, MutableIntState firstIndex, MutableIntState secondIndex, MutableState resultState, Context context, MutableState messageState) {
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
    public final Object invoke() {
        int num = LegacyScreenHelpersKt.num;
        MutableState selection = this.selection;
        // Read before the chart check: true when the selection holder holds null, and handed to
        // the task as the noSelection argument.
        boolean noSelection = (Integer) selection.getValue() == null;
        ChartData value = (ChartData) this.chartData.getValue();
        // With no chart data the handler returns at once and saving is left as it was.
        if (value != null) {
            MutableState saving = this.saving;
            // Ignore repeated taps while a save is running
            if (!(Boolean) saving.getValue()) {
                // Set before the task is built, so a second tap arriving while the task runs is
                // already ignored.
                saving.setValue(Boolean.TRUE);
                // The name input is passed through i4.p_2.F0. An empty result falls back to the
                // chart state's default name.
                String trimmed = i4.p_2.F0((String) this.nameInput.getValue()).toString();
                String name = trimmed.length() == 0 ? ((ChartState) this.chartState.getValue()).getDefaultName() : trimmed;
                int start = this.startState.getIntValue();
                int end = this.endState.getIntValue();
                // The end value is sent only when applyEnd is set and end is positive. applyEnd
                // true with end 5 gives endValue 5 and withoutEnd false; end 0 or applyEnd false
                // gives null and true.
                Integer endValue = this.applyEnd && end > 0 ? Integer.valueOf(end) : null;
                boolean withoutEnd = !this.applyEnd || end <= 0;
                // The raw end is also passed on its own, next to endValue and withoutEnd.
                DaliurenResultDoSaveTask task = new DaliurenResultDoSaveTask(name, value, start, this.extra, endValue, withoutEnd, end, noSelection, selection, this.chartState,
                        this.firstState, saving, this.secondState, this.firstIndex, this.secondIndex, this.resultState, this.context, this.messageState, null);
                kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, task, 3, null);
            }
        }
        return Unit.INSTANCE;
    }
}
