/*
 * On click, copies its captured fields into locals and launches a CartRemoveSelectedAction job on
 * the captured scope. It changes no state itself and leaves every update to the job.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

/**
 * 点击后 launch 移除已选项的协程。
 */
public final class ShopStartAction implements Z3.a_2 {
    public final p4.c_2 scope;
    public final Y.q_2 flow;
    public final Context context;
    public final MallRepository navigator;
    public final Y.q_2 flowTwo;
    public final O.p0_2 stateA;
    public final O.p0_2 stateB;

    /**
     * selectedIds is stored in flow and integerIds in flowTwo. The job receives them as its first
     * and fifth arguments, with context, repository and scope in between.
     */
    public ShopStartAction(O.p0_2 stateA, O.p0_2 stateB,
                            Y.q_2 selectedIds, Y.q_2 integerIds,
                            Context ctx, MallRepository vm, p4.c_2 scope) {
        this.scope = scope;
        this.flow = selectedIds;
        this.context = ctx;
        this.navigator = vm;
        this.flowTwo = integerIds;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override
    public final Object a() {
        Y.q_2 flow = this.flow;
        p4.c_2 scope = this.scope;
        Y.q_2 flowTwo = this.flowTwo;
        O.p0_2 stateA = this.stateA;
        O.p0_2 stateB = this.stateB;
        Context ctx = this.context;
        MallRepository vm = this.navigator;
        CartRemoveSelectedAction job = new CartRemoveSelectedAction(
                flow, ctx, vm, scope, flowTwo, stateA, stateB, null);
        // The scope is passed into the job as well as being the scope the job is launched on.
        k4.e_2.b(scope, null, null, job, 3);
        return M3.r_2.a;
    }
}
