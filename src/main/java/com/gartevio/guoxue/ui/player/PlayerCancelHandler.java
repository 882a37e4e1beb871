/*
 * Implements PlaybackCancelable by cancelling the stored Job whenever cancel runs.
 */
package com.gartevio.guoxue.ui.player;

import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;

public final class PlayerCancelHandler implements PlaybackCancelable {
    public final Job continuation;

    public PlayerCancelHandler(Job continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void cancel() {
        this.continuation.cancel((CancellationException) null);
    }
}
