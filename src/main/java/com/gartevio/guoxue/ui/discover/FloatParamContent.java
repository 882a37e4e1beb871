/*
 * Replays a DiscoverCardsKt.TeacherAvatar call with the stored teacher data and float scale, passing
 * along the Composer it receives.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.TeacherDetailData;

public final class FloatParamContent implements Function2 {
    public final TeacherDetailData style;
    public final float scale;
    public final int changedBits;

    public FloatParamContent(TeacherDetailData teacherDetailData, float f, int i) {
        this.style = teacherDetailData;
        this.scale = f;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.changedBits;
        // changedBits gets its lowest bit set before updateChangedFlags, so a stored 0 is passed as
        // updateChangedFlags(1).
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        DiscoverCardsKt.TeacherAvatar(this.style, this.scale, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
