/*
 * Action that holds a scope, a DianjiRepository and six p0_2 slots, and passes them all to
 * ReadSearchKt.runSearch each time a() runs.
 */
package com.gartevio.guoxue.dianji;

import kotlinx.coroutines.CoroutineScope;

public final class StateResetAction implements a_2 {
    public final z_2 scope;
    public final p0_2 visibilityState;
    public final p0_2 keywordState;
    public final p0_2 pageState;
    public final DianjiRepository dataSource;
    public final p0_2 loadingState;
    public final p0_2 listState;
    public final p0_2 readingDetailState;

    /**
     * Arguments reach runSearch in exactly the order they are received here, so the caller's order
     * must match runSearch's parameters.
     */
    public StateResetAction(z_2 coroutineScope, p0_2 mutableState, p0_2 mutableState2, p0_2 mutableState3, DianjiRepository dianjiRepository, p0_2 mutableState4, p0_2 mutableState5, p0_2 mutableState6) {
        this.scope = coroutineScope;
        this.visibilityState = mutableState;
        this.keywordState = mutableState2;
        this.pageState = mutableState3;
        this.dataSource = dianjiRepository;
        this.loadingState = mutableState4;
        this.listState = mutableState5;
        this.readingDetailState = mutableState6;
    }

    @Override
    public final Object a() {
        // a() changes no state itself; every update happens inside runSearch.
        ReadSearchKt.runSearch(this.scope, this.visibilityState, this.keywordState, this.pageState, this.dataSource, this.loadingState, this.listState, this.readingDetailState);
        return r_2.a;
    }
}
