/*
 * Wraps one of two player calls as a no-argument action that runs each time a() is invoked.
 */
package com.gartevio.guoxue.offline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.media3.exoplayer.ExoPlayer;

/** Player callback; {@link #kind} 0 calls {@code k(false)} on the player, any other kind calls {@code P()}. */
public final class PlayerControlAction implements Function0 {
    public final int kind;
    /**
     * Held for the action's lifetime; a null player throws NullPointerException only when a()
     * runs.
     */
    public final ExoPlayer player;

    public PlayerControlAction(ExoPlayer player, int kind) {
        this.kind = kind;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                player.setPlayWhenReady(false);
                return Unit.INSTANCE;
            // Any kind other than 0, negatives included, takes this branch.
            default:
                player.pause();
                return Unit.INSTANCE;
        }
    }
}
