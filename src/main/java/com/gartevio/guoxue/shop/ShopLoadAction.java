/*
 * Function2 callback that redraws one order row. When called with a Composer and an Integer, it
 * passes the captured order, Context and eight event handlers to OrderListScreenKt.orderItem,
 * followed by the Composer and the flags with bit 0 set through O.u_2.d. Nothing here changes
 * between calls, so each call draws from the same captured inputs.
 */
package com.gartevio.guoxue.shop;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import android.content.Context;

public final class ShopLoadAction implements Function2 {
    public final MallOrder $order;
    public final Context $pay;
    public final Function0<Unit> $onPay;
    public final Function0<Unit> $onPaymentSuccess;
    public final Function0<Unit> $onPaymentTimeout;
    public final Function0<Unit> $onReceive;
    public final Function0<Unit> $onRefund;
    public final Function0<Unit> $onModifyRefund;
    public final Function0<Unit> $onConfirmRefund;
    public final Function0<Unit> $onDelete;
    public final int $$changed;

    /**
     * The eight handlers must come in the order pay, payment success, payment timeout, receive,
     * refund, modify refund, confirm refund, delete. orderItem receives them in that same order,
     * so swapping two here swaps which handler each event runs.
     */
    public ShopLoadAction(MallOrder mallOrder, Context context, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function0<Unit> function07, Function0<Unit> function08, int i) {
        this.$order = mallOrder;
        this.$pay = context;
        this.$onPay = function0;
        this.$onPaymentSuccess = function02;
        this.$onPaymentTimeout = function03;
        this.$onReceive = function04;
        this.$onRefund = function05;
        this.$onModifyRefund = function06;
        this.$onConfirmRefund = function07;
        this.$onDelete = function08;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only unboxed and never used, so a null second argument throws
        // before the row is drawn.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        OrderListScreenKt.orderItem(this.$order, this.$pay, this.$onPay, this.$onPaymentSuccess, this.$onPaymentTimeout, this.$onReceive, this.$onRefund, this.$onModifyRefund, this.$onConfirmRefund, this.$onDelete, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
