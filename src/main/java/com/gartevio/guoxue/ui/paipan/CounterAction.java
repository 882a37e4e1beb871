/*
 * Changes a shared integer holder when run. Mode 0 sets it to zero, and every other mode adds one
 * to its current value.
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CounterAction implements Function0 {
    public final int mode;
    public final MutableIntState counter;

    public CounterAction(MutableIntState counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // The reset does not read the old value, so it works whatever the counter held.
                this.counter.setIntValue(0);
                return Unit.INSTANCE;
            }
            default: {
                this.counter.setIntValue(this.counter.getIntValue() + 1);
                return Unit.INSTANCE;
            }
        }
    }
}
