/*
 * Save handler. It builds a StateResetTask over the loading state, then checks the cache state
 * with BaziHepanHelper.countRecords. With no records it only shows a toast asking the user to wait
 * and save again. Otherwise it passes a new SaveNoteCoroutine, carrying the task, the states and
 * the context, to k4.e_2.b together with scope.
 */
package com.gartevio.guoxue.ui.paipan;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.StateResetTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SaveChartAction implements Function0 {
    public final Context context;
    public final MutableState loadingState;
    public final MutableState pageState;
    public final MutableState resultState;
    public final MutableState rowState;
    public final MutableState selectionState;
    public final MutableState cacheState;
    /**
     * Passed unchanged to k4.e_2.b and not used anywhere else here.
     */
    public final p4.c_2 scope;

    public SaveChartAction(MutableState mutableState, p4.c_2 scope, MutableState mutableState2, Context context, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.loadingState = mutableState;
        this.scope = scope;
        this.cacheState = mutableState2;
        this.context = context;
        this.pageState = mutableState3;
        this.rowState = mutableState4;
        this.selectionState = mutableState5;
        this.resultState = mutableState6;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.loadingState;
        // Built before the record check, but only handed on in the branch that creates
        // SaveNoteCoroutine. The 16 is passed as it stands.
        StateResetTask stateResetTask = new StateResetTask(16, mutableState);
        MutableState mutableState2 = this.cacheState;
        // A count of zero or less stops the save at the toast, so no coroutine object is created.
        if (BaziHepanHelper.countRecords(mutableState2) <= 0) {
            BaziHepanHelper.showToast(this.context, "这次合盘还没记上,稍等一下再存");
        } else {
            // The two nulls and the 3 are passed as they stand. The trailing null is the last
            // constructor argument of SaveNoteCoroutine.
            kotlinx.coroutines.BuildersKt.launch$default(this.scope, null, null, new SaveNoteCoroutine(stateResetTask, mutableState2, this.pageState, this.rowState, this.selectionState, this.resultState, this.context, null), 3, null);
        }
        return Unit.INSTANCE;
    }
}
