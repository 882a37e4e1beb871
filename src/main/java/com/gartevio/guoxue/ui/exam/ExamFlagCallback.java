/*
 * Turns a fixed boolean and a one-argument callback into a no-argument task that passes the boxed
 * boolean to the callback each time a() runs.
 */
package com.gartevio.guoxue.ui.exam;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ExamFlagCallback implements Function0 {
    public final Function1 callback;
    public final boolean flag;

    public ExamFlagCallback(Function1 callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        Boolean flag = this.flag;
        callback.invoke(flag);
        return Unit.INSTANCE;
    }
}
