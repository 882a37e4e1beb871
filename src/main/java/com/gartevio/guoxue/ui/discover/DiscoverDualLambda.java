/*
 * Chooses between DiscoverCardsKt.CourseList (id 0) and DiscoverCardsKt.FilterableCourseList (any
 * other id). It calls the chosen one with the captured Teacher and Function1 plus the Composer
 * passed in. The mask f$2 gets its lowest bit forced and is adjusted by updateChangedFlags before
 * the call, and invoke returns Unit.
 */
package com.gartevio.guoxue.ui.discover;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.data.Teacher;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DiscoverDualLambda implements Function2 {
    public final int $r8$classId;
    public final Teacher f$0;
    public final Function1 f$1;
    public final int f$2;

    /**
     * The mask is the third parameter and the id the last, the same layout DiscoverTwoWayLambda
     * uses.
     */
    public DiscoverDualLambda(Teacher teacher, Function1 function1, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = teacher;
        this.f$1 = function1;
        this.f$2 = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        int $changed = this.$r8$classId;
        Composer $composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch ($changed) {
            case 0:
                int $dirty = this.f$2;
                composer = $composer;
                DiscoverCardsKt.CourseList(this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags($dirty | 1));
                break;
            default:
                int $dirty2 = this.f$2;
                composer = $composer;
                DiscoverCardsKt.FilterableCourseList(this.f$0, this.f$1, composer, RecomposeScopeImplKt.updateChangedFlags($dirty2 | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
