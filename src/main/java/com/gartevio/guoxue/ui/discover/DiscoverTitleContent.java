/*
 * Replays one TeacherComponents.TeacherTitle call with the stored teacher detail, long id and
 * modifier when invoked; the incoming Integer is ignored.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverTitleContent implements Function2 {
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
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        // The stored flags get bit 0 set before O.u_2.d, so an even value rises by one.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        TeacherComponents.TeacherTitle(this.$item, this.$id, this.$modifier, c, changed);
        return Unit.INSTANCE;
    }
}
