/*
 * Forwards a() to j() on the wrapped w.A_2 and returns its result; both kind branches do the same,
 * so kind never changes the outcome.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final w.A_2 delegate;

    public DelegatingSupplier(w.A_2 book, int i) {
        this.kind = i;
        this.delegate = book;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((w.A_2) this.delegate).j();
            default:
                return ((w.A_2) this.delegate).j();
        }
    }
}
