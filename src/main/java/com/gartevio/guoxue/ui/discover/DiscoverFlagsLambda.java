/*
 * Re-invokes CourseListScreenPadKt.ResultFooter with two captured booleans and an Integer when
 * given a Composer. The arguments reach ResultFooter in the constructor's order (loading, endReached, count), even
 * though the fields hold count before endReached. changed is the changed mask and has its lowest bit forced
 * before updateChangedFlags.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DiscoverFlagsLambda implements Function2 {
    public final boolean loading;
    public final Integer count;
    public final boolean endReached;
    public final int changed;

    public DiscoverFlagsLambda(boolean loading, boolean endReached, Integer count, int changed) {
        this.loading = loading;
        this.count = count;
        this.endReached = endReached;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        CourseListScreenPadKt.ResultFooter(this.loading, this.endReached, this.count, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
