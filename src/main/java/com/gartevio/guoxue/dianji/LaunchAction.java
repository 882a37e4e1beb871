/*
 * Packages one of two deferred operations over three state holders, and which constructor built
 * the instance decides the operation. The first constructor sets caseId 0; a() then clears stateA
 * and starts an OfflineDeleteAction through BuildersKt.launch on the stored scope. The second sets caseId 1
 * and forwards all its values to LiveScheduleScreenKt.scheduleReminder. The two forms share
 * fields, so context and data hold different types depending on caseId.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import com.gartevio.guoxue.data.LiveScheduleItem;
import com.gartevio.guoxue.ui.ucenter.LiveScheduleScreenKt;

public final class LaunchAction implements Function0 {
    public final int caseId;
    /**
     * Holds an OfflineMeta when caseId is 0 and a Context when caseId is 1, and a() casts it to
     * match.
     */
    public final Object context;
    public final Object data;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState stateA;
    public final MutableState stateB;
    public final MutableState stateC;


    public LaunchAction(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, DianjiRepository dianjiRepository, OfflineMeta offlineMeta, MutableState mutableState2, MutableState mutableState3) {
        this.caseId = 0;
        this.scope = coroutineScope;
        this.stateA = mutableState;
        this.data = dianjiRepository;
        this.context = offlineMeta;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }

    @Override
    public final Object invoke() {
        kotlinx.coroutines.CoroutineScope coroutineScope = this.scope;
        switch (this.caseId) {
            case 0:
                // stateA is cleared before the delete work is built and handed to BuildersKt.launch, so it
                // already reads null when that call starts.
                this.stateA.setValue(null);
                MutableState mutableState = this.stateB;
                MutableState mutableState2 = this.stateC;
                DianjiRepository dianjiRepository = (DianjiRepository) this.data;
                OfflineMeta offlineMeta = (OfflineMeta) this.context;
                OfflineDeleteAction offlineDeleteAction = new OfflineDeleteAction(dianjiRepository, offlineMeta, mutableState, mutableState2);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> offlineDeleteAction.invoke(c));
                return Unit.INSTANCE;
            default:
                LiveScheduleScreenKt.scheduleReminder(this.stateA, this.stateB, this.stateC, (Context) this.context, (LiveScheduleItem) this.data, coroutineScope);
                return Unit.INSTANCE;
        }
    }

    public LaunchAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, Context context, LiveScheduleItem liveScheduleItem, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.caseId = 1;
        this.data = liveScheduleItem;
        this.scope = coroutineScope;
        this.stateA = mutableState;
        this.context = context;
        this.stateB = mutableState2;
        this.stateC = mutableState3;
    }
}
