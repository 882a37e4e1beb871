/*
 * Writes an Integer argument into a shared integer holder. Mode 0 always writes, and any other
 * mode writes only when the value differs from c().
 */
package com.gartevio.guoxue.ui.paipan;

public final class IntStateSetter2 implements Z3.l_2 {
    public final int mode;
    public final O.m0_2 counter;

    public IntStateSetter2(O.m0_2 counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object invoke(Object o) {
        int value = ((Integer) o).intValue();
        switch (this.mode) {
            case 0: {
                this.counter.k(value);
                return M3.r_2.a;
            }
            default: {
                // With the holder at 3, invoking with 3 in a non-zero mode makes no k() call,
                // while mode 0 writes 3 again.
                if (value != this.counter.c()) {
                    this.counter.k(value);
                }
                return M3.r_2.a;
            }
        }
    }
}
