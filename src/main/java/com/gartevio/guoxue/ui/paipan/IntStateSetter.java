/*
 * Writes an int into an int state; index 0 takes it from a U0.j_2 argument, and any other index
 * takes it from an Integer argument.
 */
package com.gartevio.guoxue.ui.paipan;

public final class IntStateSetter implements Z3.l_2 {
    public final int index;
    public final O.m0_2 state;

    public IntStateSetter(O.m0_2 mutableIntState, int index) {
        this.index = index;
        this.state = mutableIntState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // low 32 bits of the packed value
                int low = (int) (((U0.j_2) obj).a & 0xffffffffL);
                this.state.k(low);
                return M3.r_2.a;
            default:
                this.state.k((Integer) obj);
                return M3.r_2.a;
        }
    }
}
