/*
 * Captures an int and one object, and when invoked with a single argument forwards all three to
 * one of two functions. It returns that function's result as is, not M3.r_2.a.
 */
package com.gartevio.guoxue.ui.home;

import kotlin.jvm.functions.Function1;

import com.gartevio.guoxue.ui.player.PlayError;
import com.gartevio.guoxue.ui.player.PlaybackStateMachine;
import com.gartevio.guoxue.ui.theme.DensityScale;

// Shared by two callbacks; the class id picks which one is called.
public final class ScopeLambda implements Function1 {
    public final int $classId;
    public final int $alpha;
    public final Object $playerState;

    /**
     * The second int is the class id and the first becomes $alpha. $playerState must be a
     * DensityScale for id 0 and a PlaybackStateMachine otherwise, or the cast throws
     * ClassCastException.
     */
    public ScopeLambda(int i, int i2, Object obj) {
        this.$classId = i2;
        this.$alpha = i;
        this.$playerState = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$classId) {
            case 0:
                DensityScale densityScale = (DensityScale) this.$playerState;
                j0.d_2 drawScope = (j0.d_2) obj;
                return HomeScreenKt2.drawTrayDivider(this.$alpha, densityScale, drawScope);
            default:
                PlayError action = (PlayError) obj;
                return PlaybackStateMachine.reduce(this.$alpha, (PlaybackStateMachine) this.$playerState, action);
        }
    }
}
