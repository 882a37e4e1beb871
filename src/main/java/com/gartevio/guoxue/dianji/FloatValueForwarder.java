/*
 * Action that boxes the captured float and passes it to callback's invoke each time a() runs, then
 * returns r_2.a.
 */
package com.gartevio.guoxue.dianji;


public final class FloatValueForwarder implements a_2 {
    public final l_2 callback;
    public final float value;

    public FloatValueForwarder(l_2 valueCallback, float value) {
        this.callback = valueCallback;
        this.value = value;
    }

    @Override
    public final Object a() {
        Float fValueOf = Float.valueOf(this.value);
        this.callback.invoke(fValueOf);
        return r_2.a;
    }
}
