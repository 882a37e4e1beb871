/*
 * Holds a string and a one-argument callback and, when run, passes that string to the callback.
 */
package com.gartevio.guoxue.ui.paipan;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAction implements Function0 {
    public final int $variant;
    public final Function1 $callback;
    public final String $text;

    public StringCallbackAction(int variant, String text, Function1 callback) {
        this.$variant = variant;
        this.$callback = callback;
        this.$text = text;
    }

    @Override
    public final Object invoke() {
        String str = this.$text;
        // Every $variant value, including unknown ones, leads to exactly one invoke with $text,
        // and a null $text is passed on as it is.
        switch (this.$variant) {
            case 0:
                this.$callback.invoke(str);
                return Unit.INSTANCE;
            default:
                this.$callback.invoke(str);
                return Unit.INSTANCE;
        }
    }
}
