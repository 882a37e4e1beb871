/*
 * Runs on a purchase click. Unless paying already holds true, it builds a sku from courseId,
 * normalizes the selected channel's code, logs a purchase_click event with both, sets paying to
 * true and hands a SubmitOrderCoroutine to BuildersKt.launch with the captured scope. The same sku and
 * channel strings go to both the log and the coroutine, so the event always matches the submitted
 * order.
 */
package com.gartevio.guoxue.ui.order;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;


import com.gartevio.guoxue.track.Track;
import com.gartevio.guoxue.track.TrackParamsKt;

public final class PurchaseClickTracker implements Function0 {
    public final kotlinx.coroutines.CoroutineScope scope;

    public final androidx.compose.runtime.MutableState paying;

    public final androidx.compose.runtime.MutableState product;

    public final int courseId;

    public final Context context;

    public final androidx.compose.runtime.MutableState onPurchase;

    public final androidx.compose.runtime.MutableState onDone;

    public PurchaseClickTracker(int i, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, androidx.compose.runtime.MutableState mutableState3, androidx.compose.runtime.MutableState mutableState4, Context context, kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.courseId = i;
        this.scope = coroutineScope;
        this.paying = mutableState;
        this.product = mutableState2;
        this.context = context;
        this.onPurchase = mutableState3;
        this.onDone = mutableState4;
    }

    @Override
    public final Object invoke() {
        androidx.compose.runtime.MutableState mutableState = this.paying;
        // ignore further clicks while a purchase is in progress
        if (!((Boolean) mutableState.getValue()).booleanValue()) {
            int i = this.courseId;
            // For a courseId of 12 the sku is "course_12".
            String m = "course_" + i;
            // product must hold a PaymentChannel. Any other type throws ClassCastException, and
            // null throws before anything is logged or paying is set.
            String normalizePayChannel = TrackParamsKt.normalizePayChannel(((PaymentChannel) this.product.getValue()).getCode());
            // The event is logged only for clicks that pass the guard, and before paying is set to
            // true.
            Track.INSTANCE.logEvent("purchase_click", kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("sku", m), new kotlin.Pair("pay", normalizePayChannel)}));
            mutableState.setValue(Boolean.TRUE);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> SubmitOrderCoroutineKt.submitOrder(i, this.context, m, normalizePayChannel, this.product, this.onPurchase, this.onDone, mutableState, c));
        }
        return Unit.INSTANCE;
    }
}
