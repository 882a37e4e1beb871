/*
 * Replays one TeacherComponents.CourseItem call with a stored course, its index and a no-argument
 * callback when invoked. The incoming Integer is unboxed but unused, and the stored flags get bit
 * 0 set before O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import com.gartevio.guoxue.data.MingshiCourse;

public final class DiscoverListContent implements Z3.p_2 {
    public final MingshiCourse $item;
    public final int $index;
    public final Z3.a_2 $callback;
    public final int $flags;

    public DiscoverListContent(MingshiCourse mingshiCourse, int i, Z3.a_2 function0, int i2) {
        this.$item = mingshiCourse;
        this.$index = i;
        this.$callback = function0;
        this.$flags = i2;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        O.k_2 c = (O.k_2) obj;
        ((Integer) obj2).intValue();
        int changed = O.u_2.d(this.$flags | 1);
        TeacherComponents.CourseItem(this.$item, this.$index, this.$callback, c, changed);
        return M3.r_2.a;
    }
}
