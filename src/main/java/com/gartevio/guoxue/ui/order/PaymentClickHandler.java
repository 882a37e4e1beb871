/*
 * Handles a click that carries an Integer. Unless the shared paying state already holds true, it
 * records the clicked value in selected, sets paying to true, and hands k4.e_2.b the captured
 * scope and a LifecycleCallbacks built from flags, the clicked value, context, state and paying.
 * This class never sets paying back to false. It passes the same state object on, so clearing it
 * rests with LifecycleCallbacks.
 */
package com.gartevio.guoxue.ui.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.content.Context;


public final class PaymentClickHandler implements Function1 {
    public final kotlinx.coroutines.CoroutineScope scope;

    public final p0_2 paying;

    public final p0_2 selected;

    public final int flags;

    public final Context context;

    public final p0_2 state;

    public PaymentClickHandler(kotlinx.coroutines.CoroutineScope coroutineScope, p0_2 mutableState, p0_2 mutableState2, int i, Context context, p0_2 mutableState3) {
        this.scope = coroutineScope;
        this.paying = mutableState;
        this.selected = mutableState2;
        this.flags = i;
        this.context = context;
        this.state = mutableState3;
    }

    @Override
    public final Object invoke(Object obj) {
        // Throws ClassCastException if the argument is not an Integer and NullPointerException if
        // it is null.
        int intValue = ((Integer) obj).intValue();
        p0_2 mutableState = this.paying;
        // ignore further clicks while a payment is in progress
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            // selected is written before paying, so the chosen value is already in place by the
            // time paying reads true.
            this.selected.setValue(Integer.valueOf(intValue));
            mutableState.setValue(Boolean.TRUE);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LifecycleCallbacks(this.flags, intValue, this.context, this.state, mutableState, null));
        }
        return Unit.INSTANCE;
    }
}
