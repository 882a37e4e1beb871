/*
 * Action that boxes the captured float and passes it to callback's invoke each time invoke() runs, then
 * returns Unit.INSTANCE.
 */
package com.gartevio.guoxue.dianji;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;


public final class FloatValueForwarder implements Function0 {
    public final Function1 callback;
    public final float value;

    public FloatValueForwarder(Function1 valueCallback, float value) {
        this.callback = valueCallback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Float fValueOf = Float.valueOf(this.value);
        this.callback.invoke(fValueOf);
        return Unit.INSTANCE;
    }
}
