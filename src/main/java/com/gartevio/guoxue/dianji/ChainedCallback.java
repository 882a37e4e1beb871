/*
 * Wraps one Z3.a_2 so it can be run later through this object's a().
 */
package com.gartevio.guoxue.dianji;

public final class ChainedCallback implements Z3.a_2 {
    public final int caseIndex;
    public final Z3.a_2 inner;

    public ChainedCallback(Z3.a_2 actionCallback, int i) {
        this.caseIndex = i;
        this.inner = actionCallback;
    }

    @Override
    public final Object a() {
        // Branch 0 skips a null inner callback and still returns M3.r_2.a. Every other caseIndex
        // calls inner directly and throws NullPointerException if it is null.
        switch (this.caseIndex) {
            case 0:
                Z3.a_2 actionCallback = this.inner;
                if (actionCallback != null) {
                    actionCallback.a();
                }
                return M3.r_2.a;
            default:
                this.inner.a();
                return M3.r_2.a;
        }
    }
}
