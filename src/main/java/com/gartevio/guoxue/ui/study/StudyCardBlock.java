/*
 * Captures the kind, index, enabled and flag values, a Function1, a StudySortOrder and a Function0
 * for StudyScreenKt.StudyStatusRow, and repeats that call with the given Composer; the returned
 * value is always Unit.
 */
package com.gartevio.guoxue.ui.study;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StudyCardBlock implements Function2 {
    public final Function0 action;
    public final boolean enabled;
    public final boolean flag;
    public final int flags;
    public final int index;
    public final Function1 onClick;
    public final int kind;
    public final StudySortOrder speedState;

    /**
     * kind, index and flags are all ints, and enabled and flag are both booleans, so this order is
     * the only thing keeping each value in its StudyStatusRow slot.
     */
    public StudyCardBlock(int kind, int index, boolean enabled, Function1 onClick, StudySortOrder speedState, boolean flag, Function0 action, int flags) {
        this.kind = kind;
        this.index = index;
        this.enabled = enabled;
        this.onClick = onClick;
        this.speedState = speedState;
        this.flag = flag;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        StudyScreenKt.StudyStatusRow(this.kind, this.index, this.enabled, this.onClick, this.speedState, this.flag, this.action, composer, changedFlags);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
