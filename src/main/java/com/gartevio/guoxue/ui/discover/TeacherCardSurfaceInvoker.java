/*
 * Replays DiscoverContent.TeacherCardSurface with the captured teacher data, enabled flag, index,
 * video callback and modifier each time e is called. The first argument of e supplies the
 * composer. The second is only null-checked through getClass and otherwise unused. The captured
 * mask is forwarded with bit 1 set through updateChangedFlags, e.g. 4 becomes 5.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class TeacherCardSurfaceInvoker implements Function2 {
    public final TeacherDetailData teacher;
    public final boolean enabled;
    public final int index;
    public final Function0 onOpenVideo;
    public final androidx.compose.ui.Modifier modifier;
    public final int changed;

    public TeacherCardSurfaceInvoker(TeacherDetailData teacher, boolean enabled, int index, Function0 onOpenVideo,
            androidx.compose.ui.Modifier modifier, int changed) {
        this.teacher = teacher;
        this.enabled = enabled;
        this.index = index;
        this.onOpenVideo = onOpenVideo;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).getClass();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        TeacherDetailData teacher = this.teacher;
        Function0 onOpenVideo = this.onOpenVideo;
        androidx.compose.ui.Modifier modifier = this.modifier;
        DiscoverContentKt.TeacherCardSurface(teacher, enabled, this.index, onOpenVideo, modifier, composer,
                updatedChanged);
        return Unit.INSTANCE;
    }
}
