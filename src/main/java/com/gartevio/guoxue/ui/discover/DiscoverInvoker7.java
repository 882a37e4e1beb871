/*
 * Replays MingshiTabScreenKt.TeacherAvatar for the stored teacher and size whenever e runs. It
 * passes the first argument of e as the composer and the stored mask, with its low bit set,
 * through O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.Teacher;

public final class DiscoverInvoker7 implements Z3.p_2 {
    public final Teacher teacher;
    public final float size;
    public final int changed;

    public DiscoverInvoker7(Teacher teacher, float size, int changed) {
        this.teacher = teacher;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object flagsArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) flagsArg).intValue();
        int updatedChanged = O.u_2.d(changed | 1);
        MingshiTabScreenKt.TeacherAvatar(teacher, size, composer, updatedChanged);
        return M3.r_2.a;
    }
}
