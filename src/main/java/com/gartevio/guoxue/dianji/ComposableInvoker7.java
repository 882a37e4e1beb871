/*
 * Defers a call that takes only the enabled flag. caseId 0 calls
 * DjCoverComponents.PlaceholderNotice and any other id calls StudyScreenKt.showCourseTypeLabel,
 * both with the Composer obj and updateChangedFlags of flags with its lowest bit set.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.study.StudyScreenKt_5Kt;

public final class ComposableInvoker7 implements Function2 {
    public final int caseId;
    public final int flags;
    public final boolean enabled;
    /**
     * The first int is flags and the second is caseId, so arguments (2, 0, true) give case 0, and
     * the call passes updateChangedFlags(3).
     */
    public ComposableInvoker7(int flags, int caseId, boolean enabled) {
        this.caseId = caseId;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final int intValue = 1 | this.flags;
        final Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (caseId) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(intValue);
                DjCoverComponentsKt.PlaceholderNotice(this.enabled, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.updateChangedFlags(intValue);
                StudyScreenKt_5Kt.showCourseTypeLabel(this.enabled, composer, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
