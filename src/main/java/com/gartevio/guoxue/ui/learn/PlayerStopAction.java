/*
 * Stops the controller of a PlayerStageHolder each time it is invoked, as a no-argument callback
 * that returns Unit.
 */
package com.gartevio.guoxue.ui.learn;

import com.gartevio.guoxue.ui.player.PlayerStageHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerStopAction implements Function0 {
    public final int kind;
    public final PlayerStageHolder player;

    public PlayerStopAction(PlayerStageHolder playerVars, int kind) {
        this.kind = kind;
        this.player = playerVars;
    }

    @Override
    public final Object invoke() {
        // Both kinds run the same stop call, so the kind passed to the constructor does not change
        // behaviour.
        switch (this.kind) {
            case 0:
                this.player.getController().stop();
                return Unit.INSTANCE;
            default:
                this.player.getController().stop();
                return Unit.INSTANCE;
        }
    }
}
