/*
 * Forwards invoke() to getLayoutInfo() on the wrapped LazyListState and returns its result; both kind branches do the same,
 * so kind never changes the outcome.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final LazyListState delegate;

    public DelegatingSupplier(LazyListState book, int i) {
        this.kind = i;
        this.delegate = book;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((LazyListState) this.delegate).getLayoutInfo();
            default:
                return ((LazyListState) this.delegate).getLayoutInfo();
        }
    }
}
