/*
 * Click handler that always sets loadingState to false, then starts DownloadSuspend through e_2.b
 * only while flagState is false. flagState is set to true before the launch and is also handed to
 * DownloadSuspend, so taps that come before it returns to false only clear loadingState.
 */
package com.gartevio.guoxue.dianji;

import k4.e_2;
import kotlinx.coroutines.CoroutineScope;

public final class LaunchOnceAction implements a_2 {
    public final p0_2 flagState;
    public final p0_2 loadingState;
    public final int pageIndex;
    public final z_2 scope;
    public final DianjiRepository navState;
    public final p0_2 detailState;
    public final p0_2 pageState;
    public final p0_2 listState;

    public LaunchOnceAction(p0_2 mutableState, z_2 coroutineScope, p0_2 mutableState2, DianjiRepository dianjiRepository, int i2, p0_2 mutableState3, p0_2 mutableState4, p0_2 mutableState5) {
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
    public final Object a() {
        Boolean bool = Boolean.FALSE;
        // This runs on every call, including calls the busy check below turns away.
        this.loadingState.setValue(bool);
        p0_2 mutableState = this.flagState;
        // Only starts the download if one is not already running.
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            mutableState.setValue(Boolean.TRUE);
            e_2.b(this.scope, null, null, new DownloadSuspend(this.navState, this.pageIndex, this.pageState, this.listState, this.detailState, mutableState, null), 3);
        }
        return r_2.a;
    }
}
