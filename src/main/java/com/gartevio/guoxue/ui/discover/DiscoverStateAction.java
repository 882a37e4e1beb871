/*
 * Provides two no-argument actions that share one set of fields; the constructor used decides
 * which one runs. Id 0 builds a SearchLoadTask from the captured states and an AtomicInteger and
 * hands it, with the scope, to k4.e_2.b. Id 1 submits a redeem code by building a
 * RedeemSubmitCoroutine from a Context and the states. f$3 is typed Object because it holds the
 * AtomicInteger in one mode and the Context in the other, and each case casts it accordingly.
 */
package com.gartevio.guoxue.ui.discover;

import android.content.Context;
import androidx.compose.runtime.MutableState;
import com.gartevio.guoxue.ui.order.RedeemSubmitCoroutine;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class DiscoverStateAction implements Function0 {
    public final int $r8$classId;
    public final MutableState f$1;
    public final MutableState f$2;
    public final Object f$3;
    public final MutableState f$4;
    public final MutableState f$5;
    public final MutableState f$6;
    public final MutableState f$7;
    public final MutableState f$8;
    public final CoroutineScope f$9;

    /**
     * Fixes id 0. The AtomicInteger goes to f$3 and mutableState2 to f$2, so SearchLoadTask
     * receives its arguments in constructor order, minus the leading scope.
     */
    public DiscoverStateAction(CoroutineScope coroutineScope, MutableState mutableState, AtomicInteger atomicInteger, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.$r8$classId = 0;
        this.f$9 = coroutineScope;
        this.f$1 = mutableState;
        this.f$3 = atomicInteger;
        this.f$2 = mutableState2;
        this.f$4 = mutableState3;
        this.f$5 = mutableState4;
        this.f$6 = mutableState5;
        this.f$7 = mutableState6;
        this.f$8 = mutableState7;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                SearchLoadTask task = new SearchLoadTask(this.f$1, (AtomicInteger) this.f$3, this.f$2, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, null);
                k4.e_2.b(this.f$9, null, null, task, 3);
                return Unit.INSTANCE;
            default:
                // Submit only once, and only when the entered code is not blank
                if (!((Boolean) this.f$1.getValue()).booleanValue() && !StringsKt.isBlank((String) this.f$2.getValue())) {
                    // The flag is set before the task is built, so any later call sees TRUE and
                    // does nothing for as long as the flag stays set; the same holder is passed to
                    // the task as its last argument.
                    this.f$1.setValue(Boolean.TRUE);
                    RedeemSubmitCoroutine task2 = new RedeemSubmitCoroutine((Context) this.f$3, this.f$2, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, this.f$1, null);
                    k4.e_2.b(this.f$9, null, null, task2, 3);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes id 1. The Context lands in f$3 and the states fill f$1, f$2 and f$4 to f$8 in
     * parameter order, with f$1 as the boolean the guard checks and f$2 as the text it tests for
     * blankness.
     */
    public DiscoverStateAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, Context context, CoroutineScope coroutineScope) {
        this.$r8$classId = 1;
        this.f$3 = context;
        this.f$9 = coroutineScope;
        this.f$1 = mutableState;
        this.f$2 = mutableState2;
        this.f$4 = mutableState3;
        this.f$5 = mutableState4;
        this.f$6 = mutableState5;
        this.f$7 = mutableState6;
        this.f$8 = mutableState7;
    }
}
