/*
 * Defers a call of a Function1 with a fixed int: invoke boxes value as an Integer, passes it to
 * callback and returns Unit.
 */
package com.gartevio.guoxue.ui.discover;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntCallbackRunner implements Function0 {
    public final int mode;

    public final Function1 callback;

    public final int value;

    /**
     * The parameter order here is value, mode, callback, which differs from the field order.
     */
    public IntCallbackRunner(int value, int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so every mode gives the same result; for value 3 the
        // callback receives Integer 3.
        switch (mode) {
            case 0: {
                Integer v = value;
                callback.invoke(v);
                return Unit.INSTANCE;
            }
            default: {
                Integer v = value;
                callback.invoke(v);
                return Unit.INSTANCE;
            }
        }
    }
}
