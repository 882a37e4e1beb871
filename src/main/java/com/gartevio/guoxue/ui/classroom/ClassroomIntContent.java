/*
 * Calls ClassroomScreenPadKt.IntScreen again with the two captured ints and the composer from e's
 * first argument. The flags are the captured changed value with its lowest bit set, passed through
 * u_2.d. The second argument of e is unboxed and ignored.
 */
package com.gartevio.guoxue.ui.classroom;


public final class ClassroomIntContent implements p_2 {
    public final int $categoryId;
    public final int $value;
    public final int changed;

    public ClassroomIntContent(int i, int i2, int i3) {
        this.$categoryId = i;
        this.$value = i2;
        this.changed = i3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = u_2.d(this.changed | 1);
        ClassroomScreenPadKt.IntScreen(this.$categoryId, this.$value, composer, updateChangedFlags);
        return r_2.a;
    }
}
