/*
 * Captures a search state, thirteen state holders, an AtomicInteger and a k4.z_2 scope, and on
 * each call of a() hands all of them to SearchScreenKt.performSearch. The constructor does no
 * work, and every call reuses the same shared objects, so whatever performSearch writes into them
 * is seen by the next call.
 */
package com.gartevio.guoxue.ui.discover;

import java.util.concurrent.atomic.AtomicInteger;

public final class DiscoverStateLoader implements Z3.a_2 {
    public final A0.R1_2 state;
    public final k4.z_2 scope;
    public final O.p0_2 loading;
    public final O.p0_2 error;
    public final O.p0_2 data;
    public final O.p0_2 refresh;
    public final O.p0_2 selected;
    public final O.p0_2 items;
    public final O.p0_2 query;
    public final AtomicInteger counter;
    public final O.p0_2 visible;
    public final O.p0_2 enabled;
    public final O.p0_2 expanded;
    public final O.p0_2 dismissed;
    public final O.p0_2 retry;
    public final O.p0_2 result;

    /**
     * The parameter order differs from the order performSearch receives: mutableState8 to
     * mutableState13 follow the counter here, and the scope comes last; the field names are what
     * map each argument to its slot.
     */
    public DiscoverStateLoader(A0.R1_2 searchState, O.p0_2 mutableState, O.p0_2 mutableState2, O.p0_2 mutableState3, O.p0_2 mutableState4, O.p0_2 mutableState5, O.p0_2 mutableState6, O.p0_2 mutableState7, O.p0_2 mutableState8, O.p0_2 mutableState9, O.p0_2 mutableState10, O.p0_2 mutableState11, O.p0_2 mutableState12, O.p0_2 mutableState13, AtomicInteger atomicInteger, k4.z_2 coroutineScope) {
        this.state = searchState;
        this.scope = coroutineScope;
        this.loading = mutableState;
        this.error = mutableState2;
        this.data = mutableState3;
        this.refresh = mutableState4;
        this.selected = mutableState5;
        this.items = mutableState6;
        this.query = mutableState7;
        this.counter = atomicInteger;
        this.visible = mutableState8;
        this.enabled = mutableState9;
        this.expanded = mutableState10;
        this.dismissed = mutableState11;
        this.retry = mutableState12;
        this.result = mutableState13;
    }

    @Override
    public final Object a() {
        k4.z_2 scope = this.scope;
        // The counter goes second to last, after result, and the scope last, unlike the
        // constructor, where the counter precedes the last six holders.
        SearchScreenKt.performSearch(this.state, this.loading, this.error, this.data, this.refresh, this.selected, this.items, this.query, this.visible, this.enabled, this.expanded, this.dismissed, this.retry, this.result, this.counter, scope);
        return M3.r_2.a;
    }
}
