/*
 * Three click actions share this class. The constructor overload fixes kind and decides which
 * captured object goes into which field, and a() casts the fields back. Kind 0 calls
 * CartScreenKt.CartLoad directly, kind 1 marks loading and launches LoadPickableOrdersJob, and the
 * default branch calls QaThreadScreenKt.handleReply. Because repository, callback and state hold
 * different types per kind, a new kind needs its own constructor.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;

import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.ucenter.QaThreadScreenKt;

/**
 * 点击动作 lambda：kind 0 加载购物车，kind 1 置加载标记后启动协程，
 * 其他转发给 QaThreadScreenKt.handleReply。
 */
public final class ShopCheckoutAction2 implements Function0 {
    public final int kind;
    /**
     * Declared as k4.z_2, but kinds 0 and 1 cast it to p4.c_2. The constructors for those kinds
     * accept only p4.c_2, so the cast holds.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState stateA;
    public final MutableState stateB;
    public final Object repository;
    public final Object callback;
    public final Object state;

    public ShopCheckoutAction2(kotlinx.coroutines.CoroutineScope scope,
                               MutableState stateA,
                               MutableState stateB,
                               QaThread repository,
                               Function1 callback,
                               MutableState state) {
        this.kind = 2;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.repository = repository;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                kotlinx.coroutines.CoroutineScope cs = (kotlinx.coroutines.CoroutineScope) scope;
                MallRepository repo = (MallRepository) repository;
                androidx.compose.runtime.snapshots.SnapshotStateList pickable = (androidx.compose.runtime.snapshots.SnapshotStateList) callback;
                androidx.compose.runtime.snapshots.SnapshotStateList selectedIds = (androidx.compose.runtime.snapshots.SnapshotStateList) state;
                MutableState loadingState = stateA;
                MutableState err = stateB;
                CartScreenKt.CartLoad(cs, repo, pickable, selectedIds, loadingState, err);
                return Unit.INSTANCE;
            }
            case 1: {
                // Loading is set true before the job is launched, so the flag is already on when
                // the coroutine is created. The job receives this same holder as its isLoading
                // argument.
                stateA.setValue(Boolean.TRUE);
                MallRepository repo = (MallRepository) repository;
                Context ctx = (Context) callback;
                MutableState isLoading = stateA;
                MutableState err = stateB;
                MutableState selectedIds = (MutableState) state;
                LoadPickableOrdersJob job = new LoadPickableOrdersJob(
                        repo, ctx, isLoading, err, selectedIds, null);
                kotlinx.coroutines.BuildersKt.launch((kotlinx.coroutines.CoroutineScope) scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
                return Unit.INSTANCE;
            }
            // Covers kind 2 and any other value. Only the QaThread constructor sets such a kind.
            default: {
                kotlinx.coroutines.CoroutineScope cs = scope;
                MutableState stateA = this.stateA;
                MutableState stateB = this.stateB;
                QaThread repo = (QaThread) repository;
                Function1 callback = (Function1) this.callback;
                MutableState mut5 = (MutableState) state;
                QaThreadScreenKt.handleReply(cs, stateA, stateB, repo, callback, mut5);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1. The Context is stored in callback and the error holder in stateB.
     */
    public ShopCheckoutAction2(kotlinx.coroutines.CoroutineScope cs, MutableState stateA,
                               MallRepository repo, Context ctx,
                               MutableState err, MutableState isLoading) {
        this.kind = 1;
        this.scope = cs;
        this.stateA = stateA;
        this.repository = repo;
        this.callback = ctx;
        this.stateB = err;
        this.state = isLoading;
    }

    /**
     * Kind 0. pickable and selectedIds go into callback and state, and the loading and error
     * holders into stateA and stateB, matching the casts in case 0.
     */
    public ShopCheckoutAction2(kotlinx.coroutines.CoroutineScope cs,
                               MallRepository repo,
                               androidx.compose.runtime.snapshots.SnapshotStateList pickable,
                               androidx.compose.runtime.snapshots.SnapshotStateList selectedIds,
                               MutableState loadingState,
                               MutableState err) {
        this.kind = 0;
        this.scope = cs;
        this.repository = repo;
        this.callback = pickable;
        this.state = selectedIds;
        this.stateA = loadingState;
        this.stateB = err;
    }
}
