/*
 * Delivers the captured int $tab to the captured holder when a() runs. Variant 0 casts the p0_2
 * field to m0_2 and passes the int to k, so its runtime type must also be m0_2. Other variants box
 * the int and call setValue.
 */
package com.gartevio.guoxue.ui.classroom;


public final class ClassroomStateAction implements a_2 {
    public final int variant;
    public final p0_2 $state;
    public final int $tab;

    public ClassroomStateAction(int i, p0_2 mutableState, int i2) {
        this.variant = i2;
        this.$tab = i;
        this.$state = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                ((m0_2) this.$state).k(this.$tab);
                return r_2.a;
            default:
                this.$state.setValue(Integer.valueOf(this.$tab));
                return r_2.a;
        }
    }
}
