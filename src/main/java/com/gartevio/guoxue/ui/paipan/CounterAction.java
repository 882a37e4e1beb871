/*
 * Changes a shared integer holder when run. Mode 0 sets it to zero, and every other mode adds one
 * to its current value.
 */
package com.gartevio.guoxue.ui.paipan;

public final class CounterAction implements Z3.a_2 {
    public final int mode;
    public final O.m0_2 counter;

    public CounterAction(O.m0_2 counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                // The reset does not read the old value, so it works whatever the counter held.
                this.counter.k(0);
                return M3.r_2.a;
            }
            default: {
                this.counter.k(this.counter.c() + 1);
                return M3.r_2.a;
            }
        }
    }
}
