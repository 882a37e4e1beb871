/*
 * Runs on click: clears one state holder, then launches DeleteAddressReloadJob on the captured
 * scope. The job receives the repository, the address, a Context, a SnapshotStateList and two further holders.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

/**
 * 先清空状态，再 launch 删除并重新加载的协程。
 */
public final class ShopResetAction2 implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState state;
    public final MallRepository navigator;
    public final MallAddress repository;
    public final Context context;
    public final androidx.compose.runtime.snapshots.SnapshotStateList flow;
    public final MutableState stateC;
    public final MutableState stateD;

    /**
     * Parameter names do not match the fields they fill. ctx goes to state, vm to navigator, addr
     * to repository, and flow, a Context, to context; stateC, stateD and stateE shift into flow,
     * stateC and stateD.
     */
    public ShopResetAction2(kotlinx.coroutines.CoroutineScope scope,
                            MutableState ctx,
                            MallRepository vm,
                            MallAddress addr,
                            Context flow,
                            androidx.compose.runtime.snapshots.SnapshotStateList stateC,
                            MutableState stateD,
                            MutableState stateE) {
        this.scope = scope;
        this.state = ctx;
        this.navigator = vm;
        this.repository = addr;
        this.context = flow;
        this.flow = stateC;
        this.stateC = stateD;
        this.stateD = stateE;
    }

    @Override
    public final Object invoke() {
        // The holder is set to null before the job is launched, so it already reads null while the
        // delete and reload run.
        state.setValue(null);
        MallAddress addr = repository;
        kotlinx.coroutines.CoroutineScope job = scope;
        MutableState err = stateC;
        MutableState isLoading = stateD;
        MallRepository vm = navigator;
        Context ctx = context;
        androidx.compose.runtime.snapshots.SnapshotStateList selectedIds = flow;
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> j = (s, c) -> DeleteAddressReloadJobKt.deleteAddressReloadJob(
                vm, addr, ctx, job, selectedIds, err, isLoading, c);
        // The scope reaches the job twice: once as a constructor argument and once as the scope
        // BuildersKt.launch launches it on.
        kotlinx.coroutines.BuildersKt.launch(job, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, j);
        return Unit.INSTANCE;
    }
}
