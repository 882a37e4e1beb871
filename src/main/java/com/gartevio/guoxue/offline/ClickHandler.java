/*
 * Clears the batch on the captured selection when a() runs. Both branches do the same thing, so
 * the state passed to the constructor does not change the outcome.
 */
package com.gartevio.guoxue.offline;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements Function0 {
    public final int state;
    public final OfflineSelectionState $selection$delegate;

    public ClickHandler(OfflineSelectionState $selection$delegate, int i) {
        this.state = i;
        this.$selection$delegate = $selection$delegate;
    }

    @Override
    public final Object invoke() {
        switch (this.state) {
            case 0:
                this.$selection$delegate.setBatch(null);
                return Unit.INSTANCE;
            default:
                this.$selection$delegate.setBatch(null);
                return Unit.INSTANCE;
        }
    }
}
