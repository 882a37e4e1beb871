/*
 * Renders one composable that takes a single Z3.a_2 callback: state 0 calls TeachersHeader and any
 * other state calls LogoutButton. In both cases it passes flags | 1 through O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

public final class CallbackActionDispatcher implements Z3.p_2 {
    public final int state;
    public final Z3.a_2 callback;
    public final int flags;

    /**
     * The first argument is flags and the second is the branch selector.
     */
    public CallbackActionDispatcher(int i, int i2, Z3.a_2 function0) {
        this.state = i2;
        this.callback = function0;
        this.flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        switch (this.state) {
            case 0:
                O.k_2 composer = (O.k_2) obj;
                ((Integer) obj2).intValue();
                MingshiTabScreenKt.TeachersHeader(this.callback, composer, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
            default:
                O.k_2 composer2 = (O.k_2) obj;
                ((Integer) obj2).intValue();
                com.gartevio.guoxue.ui.ucenter.UCenterKt.LogoutButton(this.callback, composer2, O.u_2.d(this.flags | 1));
                return M3.r_2.a;
        }
    }
}
