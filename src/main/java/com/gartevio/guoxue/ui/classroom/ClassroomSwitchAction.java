/*
 * Passes a fixed number to k on the captured mutableIntState when a() runs: 3 for variant 0 and 0
 * for any other variant. The constructor takes the state first and the variant second, so swapping
 * them fails to compile.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.ui.paipan.PaipanResultScreenKt;

public final class ClassroomSwitchAction implements a_2 {
    public final int variant;
    public final m0_2 $navigator;

    public ClassroomSwitchAction(m0_2 mutableIntState, int i) {
        this.variant = i;
        this.$navigator = mutableIntState;
    }

    @Override
    public final Object a() {
        m0_2 mutableIntState = this.$navigator;
        switch (this.variant) {
            case 0:
                mutableIntState.k(3);
                return r_2.a;
            default:
                int i = PaipanResultScreenKt.DUMMY_ZERO;
                mutableIntState.k(0);
                return r_2.a;
        }
    }
}
