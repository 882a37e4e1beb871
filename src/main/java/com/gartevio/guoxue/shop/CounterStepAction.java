/*
 * Applies one fixed change to a shared counter each time it runs, chosen by kind: step down, set
 * to 1, step up, or reset to 0.
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.paipan.PaipanScreen;

public final class CounterStepAction implements Z3.a_2 {
    public final int kind;
    public final O.m0_2 counter;

    public CounterStepAction(O.m0_2 counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        O.m0_2 counter = this.counter;
        switch (this.kind) {
            case 0:
                // There is no lower bound here: a counter at 0 becomes -1, unlike the guarded step
                // in CounterAdjustAction.
                counter.k(counter.c() - 1);
                return M3.r_2.a;
            case 1:
                counter.k(1);
                return M3.r_2.a;
            case 2:
                counter.k(counter.c() + 1);
                return M3.r_2.a;
            case 3:
                counter.k(0);
                return M3.r_2.a;
            // Kinds above 3, and negative kinds, also reset the counter to 0.
            default:
                // Reads the static field; the value itself is unused.
                int defaultIndex = PaipanScreen.DEFAULT_INDEX;
                counter.k(0);
                return M3.r_2.a;
        }
    }
}
