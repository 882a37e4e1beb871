/*
 * Calls the held Function1 with the negation of the captured boolean. For example, $value true
 * sends FALSE.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleValueAction implements Function0 {
    /**
     * Captured at construction. A later change to the source value only takes effect through a new
     * instance.
     */
    public final boolean $value;
    public final Function1 $valueLabel;

    public ToggleValueAction(Function1 function1, boolean z) {
        this.$valueLabel = function1;
        this.$value = z;
    }

    @Override
    public final Object invoke() {
        Boolean valueOf = Boolean.valueOf(!this.$value);
        this.$valueLabel.invoke(valueOf);
        return Unit.INSTANCE;
    }
}
