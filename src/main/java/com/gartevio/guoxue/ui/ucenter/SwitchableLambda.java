/*
 * Serves two targets with one class: the int chosen at construction decides whether e calls
 * LiveScheduleScreenKt.ScheduleLabel or CourseScheduleKt.CaptionText, both with the same long and
 * string.
 */
package com.gartevio.guoxue.ui.ucenter;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchableLambda implements Function2 {
    public final int $switch;
    public final long $processId;
    public final String $fileName;
    public final int $$changed;

    /**
     * The first constructor argument is the flags word and the second is the selector, the reverse
     * of the field order.
     */
    public SwitchableLambda(int changed, int switchIndex, long processId, String fileName) {
        this.$switch = switchIndex;
        this.$processId = processId;
        this.$fileName = fileName;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        final int index = this.$switch;
        final Composer composerState = (Composer) composer;
        ((Integer) changed).intValue();
        switch (index) {
            case 0: {
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                LiveScheduleScreenKt.ScheduleLabel(this.$processId, this.$fileName, composerState, updatedFlags);
                return Unit.INSTANCE;
            }
            // Any selector other than 0, including negative values, lands here.
            default: {
                final int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CourseScheduleKt.CaptionText(this.$processId, this.$fileName, composerState, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
