/*
 * Handles a checkout press: it validates the chosen address and the item list, then starts an
 * OrderSubmitJob once, guarded by a submitting flag. The repository, navigation, lifecycle owner
 * and all the states pass through to that job. The job also receives the same submitting state, so
 * it shares that flag with this action.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.content.Context;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class CheckoutAction implements Function0 {
    public final androidx.compose.runtime.snapshots.SnapshotStateList items;
    public final Context context;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState addressState;
    public final MutableState submittingState;
    public final MallRepository repository;
    public final NavActions navActions;
    public final MutableState orderState;
    public final MutableState payState;
    public final MutableState messageState;
    public final androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner;
    public final MutableState doneState;

    public CheckoutAction(androidx.compose.runtime.snapshots.SnapshotStateList items, Context context, kotlinx.coroutines.CoroutineScope scope, MutableState addressState, MutableState submittingState, MallRepository repository, NavActions navActions, MutableState orderState, MutableState payState, MutableState messageState, androidx.lifecycle.LifecycleCoroutineScope lifecycleOwner, MutableState doneState) {
        this.items = items;
        this.context = context;
        this.scope = scope;
        this.addressState = addressState;
        this.submittingState = submittingState;
        this.repository = repository;
        this.navActions = navActions;
        this.orderState = orderState;
        this.payState = payState;
        this.messageState = messageState;
        this.lifecycleOwner = lifecycleOwner;
        this.doneState = doneState;
    }

    @Override
    public final Object invoke() {
        MallAddress address = (MallAddress) this.addressState.getValue();
        Context context = this.context;
        // The checks run in order and stop at the first failure, so a missing address is reported
        // even when the item list is also empty.
        if (address == null) {
            StatusViews.showToast(context, "请选择收货地址");
        } else if (this.items.isEmpty()) {
            StatusViews.showToast(context, "没有可结算的商品");
        } else {
            MutableState submitting = this.submittingState;
            // The submitting state must hold a non-null Boolean, or unboxing throws. It is set to
            // true before the job is handed to BuildersKt.launch, so a second press while it is still true
            // does nothing.
            if (!((Boolean) submitting.getValue()).booleanValue()) {
                submitting.setValue(Boolean.TRUE);
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new OrderSubmitJob(this.repository, address, context, this.navActions, this.orderState, this.payState, submitting, this.messageState, this.lifecycleOwner, this.doneState).submit(c));
            }
        }
        return Unit.INSTANCE;
    }
}
