/*
 * Three click actions share this class. The constructor overload fixes kind and decides which
 * captured object goes into which field, and a() casts the fields back. Kind 0 calls
 * CartScreenKt.CartLoad directly, kind 1 marks loading and launches LoadPickableOrdersJob, and the
 * default branch calls QaThreadScreenKt.handleReply. Because repository, callback and state hold
 * different types per kind, a new kind needs its own constructor.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import com.gartevio.guoxue.data.QaThread;
import com.gartevio.guoxue.ui.ucenter.QaThreadScreenKt;

/**
 * 点击动作 lambda：kind 0 加载购物车，kind 1 置加载标记后启动协程，
 * 其他转发给 QaThreadScreenKt.handleReply。
 */
public final class ShopCheckoutAction2 implements Z3.a_2 {
    public final int kind;
    /**
     * Declared as k4.z_2, but kinds 0 and 1 cast it to p4.c_2. The constructors for those kinds
     * accept only p4.c_2, so the cast holds.
     */
    public final k4.z_2 scope;
    public final O.p0_2 stateA;
    public final O.p0_2 stateB;
    public final Object repository;
    public final Object callback;
    public final Object state;

    public ShopCheckoutAction2(k4.z_2 scope,
                               O.p0_2 stateA,
                               O.p0_2 stateB,
                               QaThread repository,
                               Z3.l_2 callback,
                               O.p0_2 state) {
        this.kind = 2;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.repository = repository;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                p4.c_2 cs = (p4.c_2) scope;
                MallRepository repo = (MallRepository) repository;
                Y.q_2 pickable = (Y.q_2) callback;
                Y.q_2 selectedIds = (Y.q_2) state;
                O.p0_2 loadingState = stateA;
                O.p0_2 err = stateB;
                CartScreenKt.CartLoad(cs, repo, pickable, selectedIds, loadingState, err);
                return M3.r_2.a;
            }
            case 1: {
                // Loading is set true before the job is launched, so the flag is already on when
                // the coroutine is created. The job receives this same holder as its isLoading
                // argument.
                stateA.setValue(Boolean.TRUE);
                MallRepository repo = (MallRepository) repository;
                Context ctx = (Context) callback;
                O.p0_2 isLoading = stateA;
                O.p0_2 err = stateB;
                O.p0_2 selectedIds = (O.p0_2) state;
                LoadPickableOrdersJob job = new LoadPickableOrdersJob(
                        repo, ctx, isLoading, err, selectedIds, null);
                k4.e_2.b((p4.c_2) scope, null, null, job, 3);
                return M3.r_2.a;
            }
            // Covers kind 2 and any other value. Only the QaThread constructor sets such a kind.
            default: {
                k4.z_2 cs = scope;
                O.p0_2 stateA = this.stateA;
                O.p0_2 stateB = this.stateB;
                QaThread repo = (QaThread) repository;
                Z3.l_2 callback = (Z3.l_2) this.callback;
                O.p0_2 mut5 = (O.p0_2) state;
                QaThreadScreenKt.handleReply(cs, stateA, stateB, repo, callback, mut5);
                return M3.r_2.a;
            }
        }
    }

    /**
     * Kind 1. The Context is stored in callback and the error holder in stateB.
     */
    public ShopCheckoutAction2(p4.c_2 cs, O.p0_2 stateA,
                               MallRepository repo, Context ctx,
                               O.p0_2 err, O.p0_2 isLoading) {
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
    public ShopCheckoutAction2(p4.c_2 cs,
                               MallRepository repo,
                               Y.q_2 pickable,
                               Y.q_2 selectedIds,
                               O.p0_2 loadingState,
                               O.p0_2 err) {
        this.kind = 0;
        this.scope = cs;
        this.repository = repo;
        this.callback = pickable;
        this.state = selectedIds;
        this.stateA = loadingState;
        this.stateB = err;
    }
}
