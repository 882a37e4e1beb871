/*
 * Holds a width, a long value and a changed value so that e can later pass them, together with its
 * own first argument, to one of two drawing functions. The $classId fixed at construction decides
 * between HomeScreenKt2.drawTrayStrip and BaziBirthSheetKt.MutedSpacer.
 */
package com.gartevio.guoxue.ui.home;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.BaziBirthSheetKt;

// Shared by two composables; the class id picks which one is called.
public final class SpacerLambda implements Function2 {
    public final int $classId;
    public final float $width;
    public final long $modifier;
    public final int $changed;

    /**
     * The argument order differs from the field order. The first int is the changed value and the
     * second is the class id, so new SpacerLambda(w, 5, 0, m) calls drawTrayStrip with changed 5.
     */
    public SpacerLambda(float f, int i, int i2, long j) {
        this.$classId = i2;
        this.$width = f;
        this.$modifier = j;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer h = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (this.$classId) {
            case 0:
                // The unboxed value is discarded, so the call only makes a null second argument
                // throw NullPointerException. The changed value then has bit 0 set before O.u_2.d;
                // for example, 4 becomes 5.
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                HomeScreenKt2.drawTrayStrip(this.$width, this.$modifier, h, updateChangedFlags);
                break;
            default:
                num.getClass();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                BaziBirthSheetKt.MutedSpacer(this.$width, this.$modifier, h, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
