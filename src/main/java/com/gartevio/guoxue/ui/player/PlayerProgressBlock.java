/*
 * Takes a PointerInputChange and a Float, takes the change's position x, passes that result and
 * speedState to SeekableProgressBarKt.seekFraction, and stores the returned Float in
 * progressState.
 */
package com.gartevio.guoxue.ui.player;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputChange;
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
        PointerInputChange input = (PointerInputChange) obj;
        ((Float) obj2).floatValue();
        // input.consume() runs before the position is read; the Float argument is unboxed only for its cast,
        // so a null there throws.
        input.consume();
        Float fraction = SeekableProgressBarKt.seekFraction(SeekableProgressBarKt.positionX(input), this.speedState);
        MutableState state = this.progressState;
        state.setValue(fraction);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
