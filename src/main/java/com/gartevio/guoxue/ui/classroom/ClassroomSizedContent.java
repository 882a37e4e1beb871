/*
 * Calls ClassroomItemsKt.ClassroomSpacer again with the captured height and the composer from invoke's
 * first argument. The flags are the changed value with its lowest bit set, passed through
 * updateChangedFlags.
 */
package com.gartevio.guoxue.ui.classroom;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;


public final class ClassroomSizedContent implements Function2 {
    public final int changed;
    public final float $height;

    public ClassroomSizedContent(float f, int i) {
        this.$height = f;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ClassroomItemsKt.ClassroomSpacer(this.$height, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
