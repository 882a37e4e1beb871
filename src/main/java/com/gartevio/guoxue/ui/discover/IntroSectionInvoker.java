/*
 * Captures the arguments for DiscoverContent.IntroSection (teacher data, two flags, an index and
 * two callbacks) and replays that call whenever e runs. The composer comes from the first argument
 * of e, and the second argument is only cast. The stored mask is forwarded as changed | 1 through
 * updateChangedFlags, so repeated calls reuse the same captured values.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class IntroSectionInvoker implements Function2 {
    public final TeacherDetailData teacher;
    public final boolean enabled;
    public final int index;
    public final boolean selected;
    public final Function0 onOpenCourse;
    public final Function0 onOpenVideo;
    public final int changed;

    public IntroSectionInvoker(TeacherDetailData teacher, boolean enabled, int index, boolean selected,
            Function0 onOpenCourse, Function0 onOpenVideo, int changed) {
        this.teacher = teacher;
        this.enabled = enabled;
        this.index = index;
        this.selected = selected;
        this.onOpenCourse = onOpenCourse;
        this.onOpenVideo = onOpenVideo;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        DiscoverContentKt.IntroSection(teacher, enabled, index, this.selected, onOpenCourse, onOpenVideo, composer,
                updatedChanged);
        return Unit.INSTANCE;
    }
}
