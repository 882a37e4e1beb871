/*
 * Passes 1 to k on the captured mutableIntState when a() runs. Both branches do the same, so the
 * variant value has no effect on the result.
 */
package com.gartevio.guoxue.ui.classroom;


public final class ClassroomNavigateAction implements a_2 {
    public final int variant;
    public final m0_2 $navigator;

    public ClassroomNavigateAction(m0_2 mutableIntState, int i) {
        this.variant = i;
        this.$navigator = mutableIntState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.$navigator.k(1);
                return r_2.a;
            default:
                this.$navigator.k(1);
                return r_2.a;
        }
    }
}
