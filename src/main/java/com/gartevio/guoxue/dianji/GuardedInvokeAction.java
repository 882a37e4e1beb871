/*
 * Wraps another Z3.a_2 around a Boolean state holder. caseId 0 resets the holder to false and then
 * runs the action; any other id runs the action only while the holder reads false.
 */
package com.gartevio.guoxue.dianji;

public final class GuardedInvokeAction implements Z3.a_2 {
    public final Z3.a_2 action;
    public final int caseId;
    public final O.p0_2 state;
    public GuardedInvokeAction(Z3.a_2 action, O.p0_2 state, int caseId) {
        this.caseId = caseId;
        this.action = action;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.caseId) {
            case 0:
                Boolean value = Boolean.valueOf(false);
                // Cleared before the action runs, so the action already sees false.
                this.state.setValue(value);
                this.action.a();
                return M3.r_2.a;
            default:
                // A null stored value throws NullPointerException on unboxing here.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    this.action.a();
                }
                return M3.r_2.a;
        }
    }
}
