/*
 * Re-invokes CourseListScreenPadKt.ResultFooter with two captured booleans and an Integer when
 * given a Composer. The arguments reach ResultFooter in the constructor's order (z, z2, num), even
 * though num sits in f$1 and z2 in f$2. f$3 is the changed mask and has its lowest bit forced
 * before updateChangedFlags.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscoverFlagsLambda implements Function2 {
    public final boolean f$0;
    public final Integer f$1;
    public final boolean f$2;
    public final int f$3;

    public DiscoverFlagsLambda(boolean z, boolean z2, Integer num, int i) {
        this.f$0 = z;
        this.f$1 = num;
        this.f$2 = z2;
        this.f$3 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int $dirty = this.f$3;
        CourseListScreenPadKt.ResultFooter(this.f$0, this.f$2, this.f$1, $composer, RecomposeScopeImplKt.updateChangedFlags($dirty | 1));
        return Unit.INSTANCE;
    }
}
