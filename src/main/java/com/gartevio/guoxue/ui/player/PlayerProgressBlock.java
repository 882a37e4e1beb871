/*
 * Takes a t0.v_2 input and a Float, converts input.c with g0.c_2.e, passes that result and
 * speedState to SeekableProgressBarKt.seekFraction, and stores the returned Float in
 * progressState.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerProgressBlock implements Function2 {
    public final MutableState progressState;
    public final MutableState speedState;

    public PlayerProgressBlock(MutableState speedState, MutableState progressState) {
        this.speedState = speedState;
        this.progressState = progressState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        t0.v_2 input = (t0.v_2) obj;
        ((Float) obj2).floatValue();
        // input.a() runs before input.c is read; the Float argument is unboxed only for its cast,
        // so a null there throws.
        input.a();
        Float fraction = SeekableProgressBarKt.seekFraction(g0.c_2.e(input.c), this.speedState);
        MutableState state = this.progressState;
        state.setValue(fraction);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
