/*
 * Re-invokes either DiscoverContentKt.showCategoryTabs or HomeScreenKt2.PriceText with a captured
 * object, an int and a changed mask. Each constructor fixes $r8$classId, so the constructor used
 * alone decides the target and keeps the cast of f$0 in invoke consistent with what was stored.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.CourseListItem;
import com.gartevio.guoxue.ui.home.HomeScreenKt2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverHomeLambda implements Function2 {
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;
    public final int f$2;

    /**
     * Fixes id 0. The first int is the value passed to showCategoryTabs and the second is the
     * changed mask.
     */
    public DiscoverHomeLambda(int i, int i2, Function1 function1) {
        this.$r8$classId = 0;
        this.f$1 = i;
        this.f$0 = function1;
        this.f$2 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer $composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$r8$classId) {
            case 0:
                num.intValue();
                int $dirty = this.f$2;
                // f$1 goes first here, while PriceText below takes the item first and f$1 second.
                DiscoverContentKt.showCategoryTabs(this.f$1, (Function1) this.f$0, $composer, RecomposeScopeImplKt.updateChangedFlags($dirty | 1));
                return Unit.INSTANCE;
            default:
                num.getClass();
                int $dirty2 = this.f$2;
                HomeScreenKt2.PriceText((CourseListItem) this.f$0, this.f$1, $composer, RecomposeScopeImplKt.updateChangedFlags($dirty2 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes id 1 with the CourseListItem in f$0; i becomes f$1, the value for PriceText, and i2
     * becomes the mask.
     */
    public DiscoverHomeLambda(CourseListItem courseListItem, int i, int i2) {
        this.$r8$classId = 1;
        this.f$0 = courseListItem;
        this.f$1 = i;
        this.f$2 = i2;
    }
}
