/*
 * Captures the arguments for DiscoverContent.IntroSection (teacher data, two flags, an index and
 * two callbacks) and replays that call whenever e runs. The composer comes from the first argument
 * of e, and the second argument is only cast. The stored mask is forwarded as changed | 1 through
 * O.u_2.d, so repeated calls reuse the same captured values.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverInvoker5 implements Z3.p_2 {
    public final TeacherDetailData teacher;
    public final boolean enabled;
    public final int index;
    public final boolean selected;
    public final Z3.a_2 onOpenCourse;
    public final Z3.a_2 onOpenVideo;
    public final int changed;

    public DiscoverInvoker5(TeacherDetailData teacher, boolean enabled, int index, boolean selected,
            Z3.a_2 onOpenCourse, Z3.a_2 onOpenVideo, int changed) {
        this.teacher = teacher;
        this.enabled = enabled;
        this.index = index;
        this.selected = selected;
        this.onOpenCourse = onOpenCourse;
        this.onOpenVideo = onOpenVideo;
        this.changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object flagsArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) flagsArg).intValue();
        int updatedChanged = O.u_2.d(changed | 1);
        DiscoverContent.IntroSection(teacher, enabled, index, this.selected, onOpenCourse, onOpenVideo, composer,
                updatedChanged);
        return M3.r_2.a;
    }
}
