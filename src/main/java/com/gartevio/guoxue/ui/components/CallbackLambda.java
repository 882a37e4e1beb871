/*
 * A no-argument action that passes the captured String to a one-argument callback.
 */
package com.gartevio.guoxue.ui.components;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackLambda implements Function0 {
    public final int $type;
    public final Function1 $callback;
    public final String $value;

    /**
     * The constructor takes type, value, callback, but the fields are assigned in a different
     * order.
     */
    public CallbackLambda(int i02, String str, Function1 function1) {
        this.$type = i02;
        this.$callback = function1;
        this.$value = str;
    }

    @Override
    public final Object invoke() {
        // All three branches make the same call, so whatever $type holds, $callback receives
        // $value once per run.
        switch (this.$type) {
            case 0:
                this.$callback.invoke(this.$value);
                return Unit.INSTANCE;
            case 1:
                this.$callback.invoke(this.$value);
                return Unit.INSTANCE;
            default:
                this.$callback.invoke(this.$value);
                return Unit.INSTANCE;
        }
    }
}
