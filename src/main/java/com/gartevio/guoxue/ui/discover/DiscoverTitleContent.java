/*
 * Replays one TeacherComponents.TeacherTitle call with the stored teacher detail, long id and
 * modifier when invoked; the incoming Integer is ignored.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverTitleContent implements Z3.p_2 {
    public final TeacherDetailData $item;
    public final long $id;
    public final a0.h_2 $modifier;
    public final int $flags;

    public DiscoverTitleContent(TeacherDetailData teacherDetailData, long j, a0.h_2 modifier, int i) {
        this.$item = teacherDetailData;
        this.$id = j;
        this.$modifier = modifier;
        this.$flags = i;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 c = (O.k_2) obj;
        ((Integer) obj2).intValue();
        // The stored flags get bit 0 set before O.u_2.d, so an even value rises by one.
        int changed = O.u_2.d(this.$flags | 1);
        TeacherComponents.TeacherTitle(this.$item, this.$id, this.$modifier, c, changed);
        return M3.r_2.a;
    }
}
