/*
 * Passes a fixed value to k on the captured mutableIntState when a() runs, mapping variant to
 * value. Variant 0 gives 2, 1 gives 0, and 2 gives 1, while 3 or any other variant also gives 0.
 * Each instance therefore writes only that one constant.
 */
package com.gartevio.guoxue.ui.classroom;


public final class ClassroomTabAction implements a_2 {
    public final int variant;
    public final m0_2 $navigator;

    public ClassroomTabAction(m0_2 mutableIntState, int i) {
        this.variant = i;
        this.$navigator = mutableIntState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                this.$navigator.k(2);
                return r_2.a;
            case 1:
                this.$navigator.k(0);
                return r_2.a;
            case 2:
                this.$navigator.k(1);
                return r_2.a;
            default:
                this.$navigator.k(0);
                return r_2.a;
        }
    }
}
