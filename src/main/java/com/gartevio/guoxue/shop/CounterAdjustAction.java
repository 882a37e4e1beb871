/*
 * Steps a shared counter up or down, or resets it, according to kind, each call reading the
 * current value through c() and writing through k().
 */
package com.gartevio.guoxue.shop;

import com.gartevio.guoxue.ui.paipan.DaliurenNotesKt;

public final class CounterAdjustAction implements Z3.a_2 {
    public final int kind;
    public final O.m0_2 counter;

    public CounterAdjustAction(O.m0_2 counter, int kind) {
        this.kind = kind;
        this.counter = counter;
    }

    @Override
    public final Object a() {
        O.m0_2 counter = this.counter;
        switch (this.kind) {
            case 0:
                counter.k(counter.c() + 1);
                return M3.r_2.a;
            case 1:
                // The guard keeps the counter from going below 0: at 0 nothing changes, and at 3
                // it becomes 2.
                if (counter.c() > 0) {
                    counter.k(counter.c() - 1);
                }
                return M3.r_2.a;
            default:
                // Reads the static field; the value itself is unused.
                int notesKey = DaliurenNotesKt.notesKey;
                counter.k(0);
                return M3.r_2.a;
        }
    }
}
