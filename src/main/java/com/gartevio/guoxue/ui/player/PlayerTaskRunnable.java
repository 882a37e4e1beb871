/*
 * Runs one of two deferred tasks, chosen by kind: kind 0 runs
 * PlaybackStateMachine.transitionTo for index and target, and any other kind writes
 * index into target as a MutableIntState and returns Unit.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerTaskRunnable implements Function0 {
    public final int index;
    public final int kind;
    public final Object target;

    public PlayerTaskRunnable(int index, int kind, Object target) {
        this.kind = kind;
        this.index = index;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PlaybackStateMachine.transitionTo(this.index, (PlaybackStateMachine) this.target);
                return Unit.INSTANCE;
            default:
                ((MutableIntState) this.target).setIntValue(this.index);
                return Unit.INSTANCE;
        }
    }
}
