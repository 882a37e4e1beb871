/*
 * When run, reads the id of the DlrRecordItem, clears titleState, and launches a
 * DaliurenRecordDeleteEffect through BuildersKt.launch on the kotlinx.coroutines.CoroutineScope. The effect receives the id, the
 * result and index holders, and the Android Context.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import com.gartevio.guoxue.data.DlrRecordItem;

public final class PaipanFetchAction implements Function0 {
    public final DlrRecordItem store;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState titleState;
    public final MutableState resultState;
    public final MutableIntState indexState;
    public final Context context;

    public PaipanFetchAction(DlrRecordItem store, kotlinx.coroutines.CoroutineScope scope, MutableState titleState,
                                MutableState resultState, MutableIntState indexState,
                                Context context) {
        this.store = store;
        this.scope = scope;
        this.titleState = titleState;
        this.resultState = resultState;
        this.indexState = indexState;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Integer id = this.store.getId();
        // A record with a null id does nothing: titleState is untouched and no effect starts.
        if (id == null) {
            return Unit.INSTANCE;
        }
        int recordId = id.intValue();
        // titleState is set to null before the effect is launched, so it is already cleared
        // whatever the effect does afterwards.
        titleState.setValue(null);
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                (s, c) -> DaliurenRecordDeleteEffectKt.deleteDaliurenRecord(recordId, resultState, indexState, context, c));
        return Unit.INSTANCE;
    }
}
