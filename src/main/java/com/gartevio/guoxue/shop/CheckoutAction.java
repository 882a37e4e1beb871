/*
 * Handles a checkout press: it validates the chosen address and the item list, then starts an
 * OrderSubmitJob once, guarded by a submitting flag. The repository, navigation, lifecycle owner
 * and all the states pass through to that job. The job also receives the same submitting state, so
 * it shares that flag with this action.
 */
package com.gartevio.guoxue.shop;

import android.content.Context;

import com.gartevio.guoxue.ui.nav.NavActions;

public final class CheckoutAction implements Z3.a_2 {
    public final Y.q_2 items;
    public final Context context;
    public final k4.z_2 scope;
    public final O.p0_2 addressState;
    public final O.p0_2 submittingState;
    public final MallRepository repository;
    public final NavActions navActions;
    public final O.p0_2 orderState;
    public final O.p0_2 payState;
    public final O.p0_2 messageState;
    public final androidx.lifecycle.m_2 lifecycleOwner;
    public final O.p0_2 doneState;

    public CheckoutAction(Y.q_2 items, Context context, k4.z_2 scope, O.p0_2 addressState, O.p0_2 submittingState, MallRepository repository, NavActions navActions, O.p0_2 orderState, O.p0_2 payState, O.p0_2 messageState, androidx.lifecycle.m_2 lifecycleOwner, O.p0_2 doneState) {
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
    public final Object a() {
        ShippingAddress address = (ShippingAddress) this.addressState.getValue();
        Context context = this.context;
        // The checks run in order and stop at the first failure, so a missing address is reported
        // even when the item list is also empty.
        if (address == null) {
            StatusViews.showToast(context, "请选择收货地址");
        } else if (this.items.isEmpty()) {
            StatusViews.showToast(context, "没有可结算的商品");
        } else {
            O.p0_2 submitting = this.submittingState;
            // The submitting state must hold a non-null Boolean, or unboxing throws. It is set to
            // true before the job is handed to k4.e_2.b, so a second press while it is still true
            // does nothing.
            if (!((Boolean) submitting.getValue()).booleanValue()) {
                submitting.setValue(Boolean.TRUE);
                k4.e_2.b(this.scope, null, null, new OrderSubmitJob(this.repository, address, context, this.navActions, this.orderState, this.payState, submitting, this.messageState, this.lifecycleOwner, this.doneState, null), 3);
            }
        }
        return M3.r_2.a;
    }
}
