/*
 * On click, copies its captured fields into locals and launches a CartRemoveSelectedAction job on
 * the captured scope. It changes no state itself and leaves every update to the job.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

/**
 * 点击后 launch 移除已选项的协程。
 */
public final class ShopStartAction implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.snapshots.SnapshotStateList flow;
    public final Context context;
    public final ShopRepository navigator;
    public final androidx.compose.runtime.snapshots.SnapshotStateList flowTwo;
    public final MutableState stateA;
    public final MutableState stateB;

    /**
     * selectedIds is stored in flow and integerIds in flowTwo. The job receives them as its first
     * and fifth arguments, with context, repository and scope in between.
     */
    public ShopStartAction(MutableState stateA, MutableState stateB,
                            androidx.compose.runtime.snapshots.SnapshotStateList selectedIds, androidx.compose.runtime.snapshots.SnapshotStateList integerIds,
                            Context ctx, ShopRepository vm, kotlinx.coroutines.CoroutineScope scope) {
        this.scope = scope;
        this.flow = selectedIds;
        this.context = ctx;
        this.navigator = vm;
        this.flowTwo = integerIds;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.snapshots.SnapshotStateList flow = this.flow;
        kotlinx.coroutines.CoroutineScope scope = this.scope;
        androidx.compose.runtime.snapshots.SnapshotStateList flowTwo = this.flowTwo;
        MutableState stateA = this.stateA;
        MutableState stateB = this.stateB;
        Context ctx = this.context;
        ShopRepository vm = this.navigator;
        kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> job = (s, c) -> CartRemoveSelectedActionKt.CartRemoveSelectedAction(
                flow, ctx, vm, scope, flowTwo, stateA, stateB, c);
        // The scope is passed into the job as well as being the scope the job is launched on.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        return Unit.INSTANCE;
    }
}
