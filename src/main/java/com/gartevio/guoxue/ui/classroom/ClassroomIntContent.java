/*
 * Calls ClassroomScreenPadKt.MyClassesHeader again with the two captured ints and the composer
 * from invoke's first argument. The flags are the captured changed value with its lowest bit set, passed through
 * updateChangedFlags. The second argument of invoke is unboxed and ignored.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


public final class ClassroomIntContent implements Function2 {
    public final int $categoryId;
    public final int $value;
    public final int changed;

    public ClassroomIntContent(int i, int i2, int i3) {
        this.$categoryId = i;
        this.$value = i2;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ClassroomScreenPadKt.MyClassesHeader(this.$categoryId, this.$value, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
