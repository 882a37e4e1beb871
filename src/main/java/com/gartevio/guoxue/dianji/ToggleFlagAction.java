/*
 * Chooses between setting a state to true and running a callback, based on a boolean captured at
 * construction.
 */
package com.gartevio.guoxue.dianji;

public final class ToggleFlagAction implements Z3.a_2 {
    public final int caseIndex;
    public final boolean flag;
    public final Z3.a_2 callback;
    public final O.p0_2 state;

    public ToggleFlagAction(boolean z, Z3.a_2 actionCallback, O.p0_2 mutableState, int i) {
        this.caseIndex = i;
        this.flag = z;
        this.callback = actionCallback;
        this.state = mutableState;
    }

    @Override
    public final Object a() {
        // The two branches are mirror images. Case 0 sets the state on true and calls back on
        // false; any other caseIndex calls back on true and sets the state on false. For example,
        // flag false with caseIndex 1 sets the state to true. The state is only ever set to true
        // here, never cleared.
        switch (this.caseIndex) {
            case 0:
                if (this.flag) {
                    Boolean bool = Boolean.TRUE;
                    this.state.setValue(bool);
                } else {
                    this.callback.a();
                }
                return M3.r_2.a;
            default:
                if (this.flag) {
                    this.callback.a();
                } else {
                    Boolean bool2 = Boolean.TRUE;
                    this.state.setValue(bool2);
                }
                return M3.r_2.a;
        }
    }
}
