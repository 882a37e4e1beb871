/*
 * Supplies a value from listState when invoked: kinds 0 and 1 look up an item from
 * listState.j().j() through N3.t_2.H and return its index, and any other kind returns
 * listState.j() itself.
 */
package com.gartevio.guoxue.shop;

import kotlin.jvm.functions.Function0;

public final class SelectedIndexSupplier implements Function0 {
    public final int kind;
    public final w.A_2 listState;

    public SelectedIndexSupplier(w.A_2 listState, int kind) {
        this.kind = kind;
        this.listState = listState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                w.i_2 item = kotlin.collections.CollectionsKt.lastOrNull(this.listState.j().j());
                // A null lookup yields 0 rather than null, so callers always get an Integer for
                // kinds 0 and 1.
                return item != null ? Integer.valueOf(item.getIndex()) : 0;
            case 1:
                w.i_2 item2 = kotlin.collections.CollectionsKt.lastOrNull(this.listState.j().j());
                return item2 != null ? Integer.valueOf(item2.getIndex()) : 0;
            default:
                return this.listState.j();
        }
    }
}
