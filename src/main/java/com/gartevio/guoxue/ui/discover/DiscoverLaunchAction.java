/*
 * Bundles everything SearchScreenKt.performSearch needs, so a call with no arguments can start the
 * search: an A0.R1_2 value, thirteen MutableState holders, an AtomicInteger and a CoroutineScope.
 * invoke only reads the fields and forwards them, so every call gives performSearch the same
 * holder objects, and any changes it makes to them are visible to all other code sharing those
 * holders. The class keeps no state of its own and returns Unit.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.MutableState;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class DiscoverLaunchAction implements Function0 {
    public final MutableState f$0;
    public final MutableState f$1;
    public final MutableState f$10;
    public final MutableState f$11;
    public final MutableState f$12;
    public final MutableState f$13;
    public final AtomicInteger f$15;
    public final CoroutineScope f$16;
    public final A0.R1_2 f$2;
    public final MutableState f$3;
    public final MutableState f$4;
    public final MutableState f$5;
    public final MutableState f$6;
    public final MutableState f$7;
    public final MutableState f$8;
    public final MutableState f$9;

    /**
     * The A0.R1_2 value goes to f$2, so the thirteen states fill f$0, f$1 and f$3 through f$13.
     * invoke still passes them in the constructor's order, so reordering either the fields or the
     * parameters without the other would shift states into the wrong slots.
     */
    public DiscoverLaunchAction(A0.R1_2 searchHost, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8, MutableState mutableState9, MutableState mutableState10, MutableState mutableState11, MutableState mutableState12, MutableState mutableState13, AtomicInteger atomicInteger, CoroutineScope coroutineScope) {
        this.f$2 = searchHost;
        this.f$16 = coroutineScope;
        this.f$0 = mutableState;
        this.f$1 = mutableState2;
        this.f$3 = mutableState3;
        this.f$4 = mutableState4;
        this.f$5 = mutableState5;
        this.f$6 = mutableState6;
        this.f$7 = mutableState7;
        this.f$8 = mutableState8;
        this.f$9 = mutableState9;
        this.f$10 = mutableState10;
        this.f$11 = mutableState11;
        this.f$12 = mutableState12;
        this.f$13 = mutableState13;
        this.f$15 = atomicInteger;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        A0.R1_2 searchHost = this.f$2;
        CoroutineScope coroutineScope = this.f$16;
        MutableState mutableState = this.f$0;
        MutableState mutableState2 = this.f$1;
        MutableState mutableState3 = this.f$3;
        MutableState mutableState4 = this.f$4;
        MutableState mutableState5 = this.f$5;
        MutableState mutableState6 = this.f$6;
        MutableState mutableState7 = this.f$7;
        AtomicInteger atomicInteger = this.f$15;
        // The argument order is exactly the constructor's, with the A0.R1_2 value first, the
        // counter next to last and the scope last.
        SearchScreenKt.performSearch(searchHost, mutableState, mutableState2, mutableState3, mutableState4, mutableState5, mutableState6, mutableState7, this.f$8, this.f$9, this.f$10, this.f$11, this.f$12, this.f$13, atomicInteger, coroutineScope);
        return Unit.INSTANCE;
    }
}
