/*
 * Calls ClassroomScreenPadKt.MyClassList again with all six captured arguments in constructor
 * order. These are a list, a loading flag, two ints, a String and a Function2 content callback. The
 * composer and the flags are added, with the flags being changed with its lowest bit set via
 * updateChangedFlags.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


import java.util.List;

public final class ClassroomListContent2 implements Function2 {
    public final int $categoryId;
    public final Function2 $content;
    /**
     * Despite its name, this is an int and not a collection; it is passed as MyClassList's third
     * argument.
     */
    public final int $items;
    public final String $label;
    public final boolean $loading;
    public final List $signedIds;
    public final int changed;

    public ClassroomListContent2(List list, boolean z, int i, int i2, String str, Function2 function2, int i3) {
        this.$signedIds = list;
        this.$loading = z;
        this.$items = i;
        this.$categoryId = i2;
        this.$label = str;
        this.$content = function2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ClassroomScreenPadKt.MyClassList(this.$signedIds, this.$loading, this.$items, this.$categoryId, this.$label, this.$content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
