/*
 * Clears one state, then builds a DeleteNoteLambda from the repository, the start and end values
 * and three state holders, and launches it in the stored kotlinx.coroutines.CoroutineScope.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LaunchCoroutineAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope coroutineScope;
    public final DianjiRepository store;
    public final MutableState pageState;
    public final int start;
    public final int end;
    public final MutableIntState counter;
    public final MutableState errorState;
    public final MutableState state;

    /**
     * Constructor order differs from the block's order. mutableState becomes state, which the
     * block never receives, while mutableState2 and mutableState3 become pageState and errorState.
     */
    public LaunchCoroutineAction(int i, int i2, MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, DianjiRepository dianjiStore, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
        this.state = mutableState;
        this.store = dianjiStore;
        this.start = i;
        this.end = i2;
        this.counter = mutableIntState;
        this.pageState = mutableState2;
        this.errorState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // Runs on the caller's thread before the block is passed on, so state is already null when
        // the block is launched; state itself is not given to the block.
        this.state.setValue(null);
        DianjiRepository store = this.store;
        int start = this.start;
        int end = this.end;
        MutableIntState counter = this.counter;
        MutableState pageState = this.pageState;
        MutableState errorState = this.errorState;
        kotlinx.coroutines.BuildersKt.launch(this.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, completion) -> DeleteNoteLambdaKt.deleteNote(store, start, end, counter, pageState, errorState, completion));
        return Unit.INSTANCE;
    }
}
