/*
 * Replays one TeacherComponents.TeacherItem call with a stored teacher detail, a boolean, an index
 * and a callback when invoked. The Integer argument is ignored, and bit 0 of the stored flags is
 * set before O.u_2.d.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class DiscoverPlayerContent implements Function2 {
    public final TeacherDetailData $item;
    public final boolean $enabled;
    public final int $index;
    public final Function0 $callback;
    public final int $flags;

    public DiscoverPlayerContent(TeacherDetailData teacherDetailData, boolean z, int i, Function0 function0, int i2) {
        this.$item = teacherDetailData;
        this.$enabled = z;
        this.$index = i;
        this.$callback = function0;
        this.$flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;
        ((Integer) obj2).intValue();
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        TeacherComponents.TeacherItem(this.$item, this.$enabled, this.$index, this.$callback, c, changed);
        return Unit.INSTANCE;
    }
}
