/*
 * Keeps a chip's label, selected state and click callback. On each call to e, it passes them with
 * the Composer value and the flags (bit 0 set) to one of two chip functions.
 */
package com.gartevio.guoxue.dianji;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.ui.paipan.PaipanScreen2;

/** Restart callback that re-invokes a selectable chip, chosen by {@code classId}. */
public final class FlagLambda implements Function2 {
    /**
     * Only 0 selects Chip; every other value uses OptionChip.
     */
    public final int classId;
    public final String $name;
    public final boolean $selected;
    public final Function0 $onClick;
    public final int $$changed;

    public FlagLambda(String name, boolean selected, Function0 onClick, int changed, int classId) {
        this.classId = classId;
        this.$name = name;
        this.$selected = selected;
        this.$onClick = onClick;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int classId = this.classId;
        // The second argument of e is unboxed on the next line only so that a null throws; the
        // number is never read.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (classId) {
            case 0:
                // A stored 0 reaches updateChangedFlags as 1.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                DianjiChannelScreenKt.Chip(this.$name, this.$selected, this.$onClick, composer, flags);
                return Unit.INSTANCE;
            default:
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaipanScreen2.OptionChip(this.$name, this.$selected, this.$onClick, composer, flags2);
                return Unit.INSTANCE;
        }
    }
}
