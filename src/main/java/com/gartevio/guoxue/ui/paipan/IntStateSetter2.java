/*
 * Writes an Integer argument into a shared integer holder. Mode 0 always writes, and any other
 * mode writes only when the value differs from c().
 */
package com.gartevio.guoxue.ui.paipan;

import androidx.compose.runtime.MutableIntState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter2 implements Function1 {
    public final int mode;
    public final MutableIntState counter;

    public IntStateSetter2(MutableIntState counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object o) {
        int value = ((Integer) o).intValue();
        switch (this.mode) {
            case 0: {
                this.counter.setIntValue(value);
                return Unit.INSTANCE;
            }
            default: {
                // With the holder at 3, invoking with 3 in a non-zero mode makes no k() call,
                // while mode 0 writes 3 again.
                if (value != this.counter.getIntValue()) {
                    this.counter.setIntValue(value);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
