/*
 * Wraps one of two player calls as a no-argument action that runs each time a() is invoked.
 */
package com.gartevio.guoxue.offline;

import androidx.media3.exoplayer.ExoPlayer;

/** Player callback; {@link #kind} 0 calls {@code k(false)} on the player, any other kind calls {@code P()}. */
public final class PlayerControlAction implements Z3.a_2 {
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
    public final Object a() {
        switch (kind) {
            case 0:
                player.k(false);
                return M3.r_2.a;
            // Any kind other than 0, negatives included, takes this branch.
            default:
                player.P();
                return M3.r_2.a;
        }
    }
}
