/*
 * Adds one to the shared integer holder each time it runs by reading it with c() and writing back
 * with k(). Mode 0 and every other mode do the same thing.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntCounterIncrement implements Function0 {
    public final int mode;
    public final MutableIntState counter;

    public IntCounterIncrement(MutableIntState counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Each run reads the value the last one wrote, so two runs take 5 to 7.
                this.counter.setIntValue(this.counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
            default: {
                this.counter.setIntValue(this.counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
