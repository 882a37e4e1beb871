/*
 * Calls one of four composables that each take a single String plus the composer and flags.
 * Variant 0 calls SectionTitle, 1 calls EmptyMessage, 2 calls ExamScreensKt.ErrorMessage,
 * and any other variant calls DaliurenRecordsScreenKt.SheetTitle. The flags are the captured
 * changed value with its lowest bit set, passed through updateChangedFlags. The String is handed over
 * unchanged, so a null title reaches the callee as null.
 */
package com.gartevio.guoxue.ui.classroom;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.gartevio.guoxue.ui.discover.EmptyMessageKt;
import com.gartevio.guoxue.ui.exam.ExamScreensKt;
import com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClassroomTitleContent implements Function2 {
    public final int variant;
    public final String $title;
    public final int changed;

    /**
     * Takes the title first, then the changed flags, then the variant. Swapping the two ints picks
     * a different branch without any error.
     */
    public ClassroomTitleContent(String str, int i, int i2) {
        this.variant = i2;
        this.$title = str;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ClassroomScreensKt.SectionTitle(this.$title, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                EmptyMessageKt.EmptyMessage(this.$title, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            case 2:
                // Variant 2 calls getClass on the Integer instead of unboxing it. Either way, a
                // null second argument throws NullPointerException.
                num.getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ExamScreensKt.ErrorMessage(this.$title, composer, updateChangedFlags3);
                return Unit.INSTANCE;
            default:
                num.intValue();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                DaliurenRecordsScreenKt.SheetTitle(this.$title, composer, updateChangedFlags4);
                return Unit.INSTANCE;
        }
    }
}
