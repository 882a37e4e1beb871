/*
 * Click handler that always sets loadingState to false, then launches downloadSuspend
 * only while flagState is false. flagState is set to true before the launch and is also handed to
 * downloadSuspend, so taps that come before it returns to false only clear loadingState.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchOnceAction implements Function0 {
    public final MutableState flagState;
    public final MutableState loadingState;
    public final int pageIndex;
    public final CoroutineScope scope;
    public final DianjiRepository navState;
    public final MutableState detailState;
    public final MutableState pageState;
    public final MutableState listState;

    public LaunchOnceAction(MutableState mutableState, CoroutineScope coroutineScope, MutableState mutableState2, DianjiRepository dianjiRepository, int i2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5) {
        this.loadingState = mutableState;
        this.scope = coroutineScope;
        this.flagState = mutableState2;
        this.navState = dianjiRepository;
        this.pageIndex = i2;
        this.pageState = mutableState3;
        this.listState = mutableState4;
        this.detailState = mutableState5;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.FALSE;
        // This runs on every call, including calls the busy check below turns away.
        this.loadingState.setValue(bool);
        MutableState mutableState = this.flagState;
        // Only starts the download if one is not already running.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.TRUE);
            BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> DownloadSuspendKt.downloadSuspend(this.navState, this.pageIndex, this.pageState, this.listState, this.detailState, mutableState, c));
        }
        return Unit.INSTANCE;
    }
}
