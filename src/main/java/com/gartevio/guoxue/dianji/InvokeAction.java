/*
 * Forwards a() to the wrapped Z3.a_2 and returns M3.r_2.a, whatever caseId holds.
 */
package com.gartevio.guoxue.dianji;

public final class InvokeAction implements Z3.a_2 {
    public final Z3.a_2 action;
    public final int caseId;
    public InvokeAction(Z3.a_2 action, int caseId) {
        this.caseId = caseId;
        this.action = action;
    }

    @Override
    public final Object a() {
        // Every branch, including default for ids outside 0 to 10, makes the same single call, so
        // caseId does not change the outcome. A null action throws NullPointerException on any
        // call.
        switch (this.caseId) {
            case 0:
                action.a();
                return M3.r_2.a;
            case 1:
                action.a();
                return M3.r_2.a;
            case 2:
                action.a();
                return M3.r_2.a;
            case 3:
                action.a();
                return M3.r_2.a;
            case 4:
                action.a();
                return M3.r_2.a;
            case 5:
                action.a();
                return M3.r_2.a;
            case 6:
                action.a();
                return M3.r_2.a;
            case 7:
                action.a();
                return M3.r_2.a;
            case 8:
                action.a();
                return M3.r_2.a;
            case 9:
                action.a();
                return M3.r_2.a;
            case 10:
                action.a();
                return M3.r_2.a;
            default:
                action.a();
                return M3.r_2.a;
        }
    }
}
