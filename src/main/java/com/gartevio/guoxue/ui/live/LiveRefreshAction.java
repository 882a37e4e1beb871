/*
 * When run, builds a ReportRoomProgressSuspend from the stored int and LiveShelfItem and hands it
 * to k4.e_2.b together with the held scope. It then calls the $errorMessage callback with null.
 */
package com.gartevio.guoxue.ui.live;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.data.LiveShelfItem;

public final class LiveRefreshAction implements Function0 {
    public final k4.z_2 $errorMessage$delegate;
    public final Function1 $errorMessage;
    public final int $idToken;
    public final LiveShelfItem $session;

    public LiveRefreshAction(k4.z_2 coroutineScope, Function1 errorMessage, int idToken, LiveShelfItem liveShelfItem) {
        this.$errorMessage$delegate = coroutineScope;
        this.$errorMessage = errorMessage;
        this.$idToken = idToken;
        this.$session = liveShelfItem;
    }

    @Override
    public final Object invoke() {
        // The third constructor argument is null. The order is fixed: k4.e_2.b receives the block
        // before $errorMessage is invoked.
        ReportRoomProgressSuspend block = new ReportRoomProgressSuspend(this.$idToken, this.$session, null);
        k4.e_2.b(this.$errorMessage$delegate, null, null, block, 3);
        this.$errorMessage.invoke(null);
        return Unit.INSTANCE;
    }
}
