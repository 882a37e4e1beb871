/*
 * Implements PlaybackCancelable by calling a(null) on the stored k4.u0_2 object whenever cancel
 * runs.
 */
package com.gartevio.guoxue.ui.player;

import k4.u0_2;

public final class PlayerCancelHandler implements PlaybackCancelable {
    public final u0_2 continuation;

    public PlayerCancelHandler(u0_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void cancel() {
        this.continuation.a(null);
    }
}
