/*
 * Replays MingshiTabScreenKt.TeacherAvatar for the stored teacher and size whenever e runs. It
 * passes the first argument of e as the composer and the stored mask, with its low bit set,
 * through updateChangedFlags.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.Teacher;

public final class TeacherAvatarInvoker implements Function2 {
    public final Teacher teacher;
    public final float size;
    public final int changed;

    public TeacherAvatarInvoker(Teacher teacher, float size, int changed) {
        this.teacher = teacher;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) flagsArg).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        MingshiTabScreenKt.TeacherAvatar(teacher, size, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
