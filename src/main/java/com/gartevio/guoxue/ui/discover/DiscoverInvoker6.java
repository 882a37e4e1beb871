/*
 * Replays DiscoverContent.TeacherCardSurface with the captured teacher data, enabled flag, index,
 * video callback and modifier each time e is called. The first argument of e supplies the
 * composer. The second is only null-checked through getClass and otherwise unused. The captured
 * mask is forwarded with bit 1 set through O.u_2.d, e.g. 4 becomes 5.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverInvoker6 implements Z3.p_2 {
    public final TeacherDetailData teacher;
    public final boolean enabled;
    public final int index;
    public final Z3.a_2 onOpenVideo;
    public final a0.h_2 modifier;
    public final int changed;

    public DiscoverInvoker6(TeacherDetailData teacher, boolean enabled, int index, Z3.a_2 onOpenVideo,
            a0.h_2 modifier, int changed) {
        this.teacher = teacher;
        this.enabled = enabled;
        this.index = index;
        this.onOpenVideo = onOpenVideo;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object e(Object composerArg, Object flagsArg) {
        O.k_2 composer = (O.k_2) composerArg;
        ((Integer) flagsArg).getClass();
        int updatedChanged = O.u_2.d(changed | 1);
        TeacherDetailData teacher = this.teacher;
        Z3.a_2 onOpenVideo = this.onOpenVideo;
        a0.h_2 modifier = this.modifier;
        DiscoverContent.TeacherCardSurface(teacher, enabled, this.index, onOpenVideo, modifier, composer,
                updatedChanged);
        return M3.r_2.a;
    }
}
