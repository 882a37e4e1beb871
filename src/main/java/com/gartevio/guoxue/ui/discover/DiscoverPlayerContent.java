/*
 * Replays one TeacherComponents.TeacherItem call with a stored teacher detail, a boolean, an index
 * and a callback when invoked. The Integer argument is ignored, and bit 0 of the stored flags is
 * set before O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverPlayerContent implements Z3.p_2 {
    public final TeacherDetailData $item;
    public final boolean $enabled;
    public final int $index;
    public final Z3.a_2 $callback;
    public final int $flags;

    public DiscoverPlayerContent(TeacherDetailData teacherDetailData, boolean z, int i, Z3.a_2 function0, int i2) {
        this.$item = teacherDetailData;
        this.$enabled = z;
        this.$index = i;
        this.$callback = function0;
        this.$flags = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 c = (O.k_2) obj;
        ((Integer) obj2).intValue();
        int changed = O.u_2.d(this.$flags | 1);
        TeacherComponents.TeacherItem(this.$item, this.$enabled, this.$index, this.$callback, c, changed);
        return M3.r_2.a;
    }
}
