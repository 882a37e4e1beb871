/*
 * Runs as a no-argument callback that either flags a pending item for display or starts the
 * download once per started flag. It reads and writes Compose MutableState holders captured from
 * the screen. It hands those same holders, the session and the mode to DownloadSuspend, so the
 * launched work can write progress, errors and pending ids back into them.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncFlagAction implements Function0 {
    public final MutableState $pendingDiplomaId$delegate;
    public final MutableState $showPending$delegate;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $started$delegate;
    public final DianjiSession $this_DianjiLiveScreen;
    public final int $mode;
    public final MutableState $downloadState$delegate;
    public final MutableState $error$delegate;

    public SyncFlagAction(int mode, MutableState pendingState, MutableState showPendingState, MutableState startedState, MutableState downloadState, MutableState errorState, DianjiSession session, kotlinx.coroutines.CoroutineScope scope) {
        this.$pendingDiplomaId$delegate = pendingState;
        this.$showPending$delegate = showPendingState;
        this.$scope = scope;
        this.$started$delegate = startedState;
        this.$this_DianjiLiveScreen = session;
        this.$mode = mode;
        this.$downloadState$delegate = downloadState;
        this.$error$delegate = errorState;
    }

    @Override
    public final Object invoke() {
        // A pending item only gets flagged; otherwise the download is launched once.
        if (this.$pendingDiplomaId$delegate.getValue() != null) {
            // A non-null pending id always wins over starting, even when started is still false,
            // so no download begins while something is pending.
            this.$showPending$delegate.setValue(Boolean.TRUE);
        } else if (!((Boolean) this.$started$delegate.getValue()).booleanValue()) {
            // Started is set before the k4.e_2.b call, so a second tap made while the work is
            // under way hits the guard above and does nothing. DownloadSuspend also receives the
            // started holder.
            this.$started$delegate.setValue(Boolean.TRUE);
            kotlinx.coroutines.BuildersKt.launch(this.$scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DownloadSuspend(this.$this_DianjiLiveScreen, this.$mode, this.$downloadState$delegate, this.$pendingDiplomaId$delegate, this.$error$delegate, this.$started$delegate, null));
        }
        return Unit.INSTANCE;
    }
}
