/*
 * Holds everything a ConfirmReceiptCoroutine needs. When invoked, it sets the loading state to null and
 * then hands a new task, with the scope, to BuildersKt.launch. Its fields and constructor match
 * DeleteOrderAction one for one; only the task type differs.
 */
package com.gartevio.guoxue.shop;

/** 订单操作点击回调：清空 loading 状态后在协程中启动 ConfirmReceiptCoroutine。 */
public final class NavClickHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Passed both to BuildersKt.launch and into the task.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState loading;
    public final com.gartevio.guoxue.shop.MallRepository repository;
    public final com.gartevio.guoxue.shop.MallOrder order;
    public final android.content.Context context;
    public final androidx.compose.runtime.snapshots.SnapshotStateList points;
    public final androidx.compose.runtime.MutableState addressState;
    public final androidx.compose.runtime.MutableState couponState;
    public final androidx.compose.runtime.MutableState dialogState;
    public final androidx.compose.runtime.MutableIntState pageState;
    public final androidx.compose.runtime.MutableIntState countState;
    public final androidx.compose.runtime.MutableIntState statusState;
    public NavClickHandler(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loading, com.gartevio.guoxue.shop.MallRepository repository, com.gartevio.guoxue.shop.MallOrder order, android.content.Context context, androidx.compose.runtime.snapshots.SnapshotStateList points, androidx.compose.runtime.MutableState addressState, androidx.compose.runtime.MutableState couponState, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableIntState pageState, androidx.compose.runtime.MutableIntState countState, androidx.compose.runtime.MutableIntState statusState) {
        this.scope = scope;
        this.loading = loading;
        this.repository = repository;
        this.order = order;
        this.context = context;
        this.points = points;
        this.addressState = addressState;
        this.couponState = couponState;
        this.dialogState = dialogState;
        this.pageState = pageState;
        this.countState = countState;
        this.statusState = statusState;
    }
    @Override
    public final Object invoke() {
        // Cleared first, before the task object exists.
        loading.setValue(null);
        // The task gets repository, order, context, scope, points and the six state holders in
        // that order, then null. BuildersKt.launch receives scope, the empty context, the default start and the task.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> com.gartevio.guoxue.shop.ConfirmReceiptCoroutineKt.ConfirmReceiptCoroutine(repository, order, context, scope, points, addressState, couponState, dialogState, pageState, countState, statusState, c));
        return kotlin.Unit.INSTANCE;
    }
}
