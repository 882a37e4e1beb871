/*
 * Adds one to the shared integer holder each time it runs by reading it with c() and writing back
 * with k(). Mode 0 and every other mode do the same thing.
 */
package com.gartevio.guoxue.ui.paipan;

public final class IntCounterIncrement implements Z3.a_2 {
    public final int mode;
    public final O.m0_2 counter;

    public IntCounterIncrement(O.m0_2 counter, int mode) {
        this.mode = mode;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0: {
                // Each run reads the value the last one wrote, so two runs take 5 to 7.
                this.counter.k(this.counter.c() + 1);
                return M3.r_2.a;
            }
            default: {
                this.counter.k(this.counter.c() + 1);
                return M3.r_2.a;
            }
        }
    }
}
