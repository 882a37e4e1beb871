/*
 * Defers a call to form.getLayoutInfo() on a captured LazyListState and returns its result; both branches of the mode
 * switch make the same call.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.jvm.functions.Function0;

public final class ProviderGetter implements Function0 {
    public final int mode;

    public final androidx.compose.foundation.lazy.LazyListState form;

    public ProviderGetter(androidx.compose.foundation.lazy.LazyListState form, int mode) {
        this.mode = mode;
        this.form = form;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                return form.getLayoutInfo();
            }
            default: {
                return form.getLayoutInfo();
            }
        }
    }
}
