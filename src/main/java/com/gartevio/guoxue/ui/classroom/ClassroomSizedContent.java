/*
 * Calls ClassroomItemsKt.ClassroomSpacer again with the captured height and the composer from e's
 * first argument. The flags are the changed value with its lowest bit set, passed through u_2.d.
 */
package com.gartevio.guoxue.ui.classroom;


public final class ClassroomSizedContent implements p_2 {
    public final int changed;
    public final float $height;

    public ClassroomSizedContent(float f, int i) {
        this.$height = f;
        this.changed = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = u_2.d(this.changed | 1);
        ClassroomItemsKt.ClassroomSpacer(this.$height, composer, updateChangedFlags);
        return r_2.a;
    }
}
