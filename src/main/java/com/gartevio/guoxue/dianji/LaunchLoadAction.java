/*
 * Runs one of two actions that start further work, chosen by which constructor built the instance.
 * Branch 0 sets dataState to TRUE, then hands a DianjiReadPartsKt.NoteSaveContinuation built from
 * the note record, repository, two callbacks and three states to k4.e_2.b along with the stored
 * kotlinx.coroutines.CoroutineScope. Branch 1 passes four states, a Context, a HomeLive, the navigator and the kotlinx.coroutines.CoroutineScope to
 * HomeScreenKt2.reserveLive. The fields change type per branch, so their names fit only some uses.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;
import com.gartevio.guoxue.ui.home.HomeLive;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import com.gartevio.guoxue.ui.nav.NavActions;

public final class LaunchLoadAction implements Function0 {
    public final int classId;

    public final Object errorExtra;

    public final kotlinx.coroutines.CoroutineScope lives;

    public final Object onReserve;

    public final MutableState refreshTick;

    public final Object context;

    public final MutableState dataState;

    public final Object instructorCode;

    public final MutableState auxState;

    /**
     * Selects branch 0. The repository lands in onReserve, the two Z3.a_2 callbacks in context and
     * instructorCode, and the NoteRecord in errorExtra.
     */
    public LaunchLoadAction(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, NoteRecord noteRecord, DianjiRepository dianjiRepository, Function0 function0, Function0 function02, MutableState mutableState2, MutableState mutableState3) {
        this.classId = 0;
        this.lives = coroutineScope;
        this.dataState = mutableState;
        this.errorExtra = noteRecord;
        this.onReserve = dianjiRepository;
        this.context = function0;
        this.instructorCode = function02;
        this.refreshTick = mutableState2;
        this.auxState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                MutableState mutableState = this.dataState;
                // The value is set before k4.e_2.b is called, so dataState already holds TRUE when
                // a() returns, whatever happens later in the handed-off work.
                mutableState.setValue(Boolean.TRUE);
                NoteRecord noteRecord = (NoteRecord) this.errorExtra;
                MutableState mutableState2 = this.refreshTick;
                MutableState mutableState3 = this.auxState;
                // The same dataState just set to TRUE is passed in as well, after refreshTick and
                // auxState, followed by a trailing null.
                DianjiReadPartsKt.NoteSaveContinuation noteSaveContinuation = new DianjiReadPartsKt.NoteSaveContinuation(noteRecord, (DianjiRepository) this.onReserve, (Function0) this.context, (Function0) this.instructorCode, mutableState2, mutableState3, mutableState, null);
                kotlinx.coroutines.CoroutineScope coroutineScope = this.lives;
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, noteSaveContinuation);
                return Unit.INSTANCE;
            default:
                NavActions navActions = (NavActions) this.onReserve;
                kotlinx.coroutines.CoroutineScope coroutineScope2 = this.lives;
                MutableState mutableState4 = this.dataState;
                Context context = (Context) this.context;
                // dataState, refreshTick, auxState and the O.p0_2 in instructorCode become
                // reserveLive's first four arguments, in the same order as the second
                // constructor's first four parameters.
                HomeScreenKt2.reserveLive(mutableState4, this.refreshTick, this.auxState, (MutableState) this.instructorCode, context, (HomeLive) this.errorExtra, navActions, coroutineScope2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Selects branch 1. The fourth state goes into instructorCode and the Context into context, so
     * both Object fields need casts when a() runs.
     */
    public LaunchLoadAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, Context context, HomeLive homeLive, NavActions navActions, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.classId = 1;
        this.errorExtra = homeLive;
        this.onReserve = navActions;
        this.lives = coroutineScope;
        this.dataState = mutableState;
        this.context = context;
        this.refreshTick = mutableState2;
        this.auxState = mutableState3;
        this.instructorCode = mutableState4;
    }
}
