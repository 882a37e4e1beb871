/*
 * Calls ClassroomScreenPadKt.ListScreen again with all six captured arguments in constructor
 * order. These are a list, a loading flag, two ints, a String and a p_2 content callback. The
 * composer and the flags are added, with the flags being changed with its lowest bit set via
 * u_2.d.
 */
package com.gartevio.guoxue.ui.classroom;


import java.util.List;

public final class ClassroomListContent2 implements p_2 {
    public final int $categoryId;
    public final p_2 $content;
    /**
     * Despite its name, this is an int and not a collection; it is passed as ListScreen's third
     * argument.
     */
    public final int $items;
    public final String $label;
    public final boolean $loading;
    public final List $signedIds;
    public final int changed;

    public ClassroomListContent2(List list, boolean z, int i, int i2, String str, p_2 function2, int i3) {
        this.$signedIds = list;
        this.$loading = z;
        this.$items = i;
        this.$categoryId = i2;
        this.$label = str;
        this.$content = function2;
        this.changed = i3;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        k_2 composer = (k_2) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = u_2.d(this.changed | 1);
        ClassroomScreenPadKt.ListScreen(this.$signedIds, this.$loading, this.$items, this.$categoryId, this.$label, this.$content, composer, updateChangedFlags);
        return r_2.a;
    }
}
