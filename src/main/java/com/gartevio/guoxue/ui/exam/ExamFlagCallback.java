/*
 * Turns a fixed boolean and a one-argument callback into a no-argument task that passes the boxed
 * boolean to the callback each time a() runs.
 */
package com.gartevio.guoxue.ui.exam;

public final class ExamFlagCallback implements Z3.a_2 {
    public final Z3.l_2 callback;
    public final boolean flag;

    public ExamFlagCallback(Z3.l_2 callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public final Object a() {
        Boolean flag = this.flag;
        callback.invoke(flag);
        return M3.r_2.a;
    }
}
