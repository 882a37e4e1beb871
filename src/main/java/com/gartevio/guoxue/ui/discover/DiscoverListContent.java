/*
 * Replays one DiscoverContentKt.CourseItem call with a stored course, its index and a no-argument
 * callback when invoked. The incoming Integer is unboxed but unused, and the stored flags get bit
 * 0 set before updateChangedFlags.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.MingshiCourse;

public final class DiscoverListContent implements Function2 {
    public final MingshiCourse $item;
    public final int $index;
    public final Function0 $callback;
    public final int $flags;

    public DiscoverListContent(MingshiCourse mingshiCourse, int i, Function0 function0, int i2) {
        this.$item = mingshiCourse;
        this.$index = i;
        this.$callback = function0;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        DiscoverContentKt.CourseItem(this.$item, this.$index, this.$callback, c, changed);
        return Unit.INSTANCE;
    }
}
