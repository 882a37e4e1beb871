/*
 * Save handler. It builds a StateResetTask over the loading state, then checks the cache state
 * with BaziHepanHelper.recordIdOf. With no records it only shows a toast asking the user to wait
 * and save again. Otherwise it launches SaveNoteCoroutine in scope, with the task, the states and
 * the context.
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
     * The scope the save is launched in; not used anywhere else here.
     */
    public final kotlinx.coroutines.CoroutineScope scope;

    public SaveChartAction(MutableState mutableState, kotlinx.coroutines.CoroutineScope scope, MutableState mutableState2, Context context, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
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
        // A record id of zero or less stops the save at the toast, so no coroutine is launched.
        if (BaziHepanHelper.INSTANCE.recordIdOf(mutableState2) <= 0) {
            BaziHepanHelper.INSTANCE.showToast(this.context, "这次合盘还没记上,稍等一下再存");
        } else {
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> SaveNoteCoroutineKt.SaveNoteCoroutine(stateResetTask, mutableState2, this.pageState, this.rowState, this.selectionState, this.resultState, this.context, c));
        }
        return Unit.INSTANCE;
    }
}
