/*
 * Holds everything a DeleteOrderCoroutine needs. When invoked, it first sets the loading state to null
 * and then hands a new task, together with the scope, to BuildersKt.launch. The other state holders are
 * only passed through; this class reads or writes none of them except loading.
 */
package com.gartevio.guoxue.shop;

/** 订单操作点击回调：清空 loading 状态后在协程中启动 DeleteOrderCoroutine。 */
public final class DeleteOrderAction implements kotlin.jvm.functions.Function0 {
    /**
     * The same scope object is passed both as the first argument of BuildersKt.launch and into the task
     * itself.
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
    public DeleteOrderAction(kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState loading, com.gartevio.guoxue.shop.MallRepository repository, com.gartevio.guoxue.shop.MallOrder order, android.content.Context context, androidx.compose.runtime.snapshots.SnapshotStateList points, androidx.compose.runtime.MutableState addressState, androidx.compose.runtime.MutableState couponState, androidx.compose.runtime.MutableState dialogState, androidx.compose.runtime.MutableIntState pageState, androidx.compose.runtime.MutableIntState countState, androidx.compose.runtime.MutableIntState statusState) {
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
        // The order is fixed: clear loading, then build the task, then pass it to BuildersKt.launch.
        loading.setValue(null);
        // The task receives the eleven captured values in constructor order plus a trailing null.
        // The empty context and default start passed to BuildersKt.launch are fixed here.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> com.gartevio.guoxue.shop.DeleteOrderCoroutineKt.DeleteOrderCoroutine(repository, order, context, scope, points, addressState, couponState, dialogState, pageState, countState, statusState, c));
        return kotlin.Unit.INSTANCE;
    }
}
