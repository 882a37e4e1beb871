/*
 * Calls one of four composables that each take a single String plus the composer and flags.
 * Variant 0 calls SectionTitle, 1 calls EmptyMessage.Message, 2 calls ExamScreensKt.ErrorMessage,
 * and any other variant calls DaliurenRecordsScreenKt.SheetTitle. The flags are the captured
 * changed value with its lowest bit set, passed through u_2.d. The String is handed over
 * unchanged, so a null title reaches the callee as null.
 */
package com.gartevio.guoxue.ui.classroom;

import com.gartevio.guoxue.ui.discover.EmptyMessage;
import com.gartevio.guoxue.ui.exam.ExamScreensKt;
import com.gartevio.guoxue.ui.paipan.DaliurenRecordsScreenKt;

public final class ClassroomTitleContent implements p_2 {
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
    public final Object e(Object obj, Object obj2) {
        int i = this.variant;
        k_2 composer = (k_2) obj;
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                int updateChangedFlags = u_2.d(this.changed | 1);
                ClassroomScreensKt.SectionTitle(this.$title, composer, updateChangedFlags);
                return r_2.a;
            case 1:
                num.intValue();
                int updateChangedFlags2 = u_2.d(this.changed | 1);
                EmptyMessage.Message(this.$title, composer, updateChangedFlags2);
                return r_2.a;
            case 2:
                // Variant 2 calls getClass on the Integer instead of unboxing it. Either way, a
                // null second argument throws NullPointerException.
                num.getClass();
                int updateChangedFlags3 = u_2.d(this.changed | 1);
                ExamScreensKt.ErrorMessage(this.$title, composer, updateChangedFlags3);
                return r_2.a;
            default:
                num.intValue();
                int updateChangedFlags4 = u_2.d(this.changed | 1);
                DaliurenRecordsScreenKt.SheetTitle(this.$title, composer, updateChangedFlags4);
                return r_2.a;
        }
    }
}
