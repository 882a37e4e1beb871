/*
 * Captures a search state, thirteen state holders, an AtomicInteger and a k4.z_2 scope, and on
 * each call of a() hands all of them to SearchScreenKt.performSearch. The constructor does no
 * work, and every call reuses the same shared objects, so whatever performSearch writes into them
 * is seen by the next call.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicInteger;

public final class DiscoverStateLoader implements Function0 {
    public final A0.R1_2 state;
    public final k4.z_2 scope;
    public final MutableState loading;
    public final MutableState error;
    public final MutableState data;
    public final MutableState refresh;
    public final MutableState selected;
    public final MutableState items;
    public final MutableState query;
    public final AtomicInteger counter;
    public final MutableState visible;
    public final MutableState enabled;
    public final MutableState expanded;
    public final MutableState dismissed;
    public final MutableState retry;
    public final MutableState result;

    /**
     * The parameter order differs from the order performSearch receives: mutableState8 to
     * mutableState13 follow the counter here, and the scope comes last; the field names are what
     * map each argument to its slot.
     */
    public DiscoverStateLoader(A0.R1_2 searchState, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, AtomicInteger atomicInteger, k4.z_2 coroutineScope) {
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
    public final Object invoke() {
        k4.z_2 scope = this.scope;
        // The counter goes second to last, after result, and the scope last, unlike the
        // constructor, where the counter precedes the last six holders.
        SearchScreenKt.performSearch(this.state, this.loading, this.error, this.data, this.refresh, this.selected, this.items, this.query, this.visible, this.enabled, this.expanded, this.dismissed, this.retry, this.result, this.counter, scope);
        return Unit.INSTANCE;
    }
}
