/*
 * Starts saving a hepan record through runBaziHepanStarJob, guarded by the Boolean in isSaving so
 * that calls made while it is TRUE do nothing. A record id of zero or less shows a short
 * message instead of saving. The job is handed the same state holders the action was built with,
 * including isSaving and savedFlag.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

/* Saves the current hepan chart in the background unless a save is already running. */
public final class SaveChartAction2 implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState isSaving;
    public final MutableState recordCount;
    public final Context context;
    public final MutableState savedFlag;
    public final MutableState resultState;
    public final MutableState titleState;
    public final MutableState notesState;
    public final MutableState tagState;

    public SaveChartAction2(kotlinx.coroutines.CoroutineScope scope, MutableState isSaving,
                            MutableState recordCount, Context context,
                            MutableState savedFlag, MutableState resultState,
                            MutableState titleState, MutableState notesState,
                            MutableState tagState) {
        this.scope = scope;
        this.isSaving = isSaving;
        this.recordCount = recordCount;
        this.context = context;
        this.savedFlag = savedFlag;
        this.resultState = resultState;
        this.titleState = titleState;
        this.notesState = notesState;
        this.tagState = tagState;
    }

    @Override
    public final Object invoke() {
        // The cast requires isSaving to hold a non-null Boolean; a null value fails on
        // booleanValue().
        if (!((Boolean) this.isSaving.getValue()).booleanValue()) {
            int count = BaziHepanHelper.INSTANCE.recordIdOf(this.recordCount);
            Context ctx = this.context;
            if (count <= 0) {
                // The message asks the user to wait because this hepan is not recorded yet;
                // isSaving is left unchanged on this path.
                BaziHepanHelper.INSTANCE.showToast(ctx, "这次合盘还没记上,稍等一下再存");
            } else {
                boolean alreadySaved = ((Boolean) this.savedFlag.getValue()).booleanValue();
                // The job receives the negation of savedFlag's current value, for example false
                // when savedFlag holds TRUE.
                boolean wasSaved = !alreadySaved;
                // Set before the job is handed off, so a second call arriving in the meantime sees
                // TRUE and returns at the first check.
                this.isSaving.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> BaziHepanStarJobKt.runBaziHepanStarJob(
                        wasSaved, this.recordCount, this.resultState, this.titleState,
                        this.notesState, this.tagState, this.isSaving, this.savedFlag,
                        ctx, c));
            }
        }
        return Unit.INSTANCE;
    }
}
