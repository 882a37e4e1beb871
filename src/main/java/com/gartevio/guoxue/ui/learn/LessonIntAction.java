/*
 * Takes an Integer and forwards its int value to selectLesson (VideoLessonScreenKt) with the two
 * MutableIntState holders and the MutableState holder. Both kind branches make the same call with the same fields, so
 * kind does not change the result.
 */
package com.gartevio.guoxue.ui.learn;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LessonIntAction implements Function1 {

    public final int kind;
    public final MutableState $action;
    public final MutableIntState $availableVersions;
    public final MutableIntState $chapter;

    public LessonIntAction(int kind, MutableIntState availableVersions, MutableIntState chapter, MutableState action) {
        this.kind = kind;
        this.$availableVersions = availableVersions;
        this.$action = action;
        this.$chapter = chapter;
    }

    @Override
    public final Object invoke(Object obj) {
        MutableIntState chapter;
        MutableState action;
        int kind = this.kind;
        // Unboxing throws for a null argument, and any non-Integer argument fails the cast.
        int value = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                MutableIntState availableVersions = this.$availableVersions;
                action = this.$action;
                VideoLessonScreenKt.selectLesson(value, availableVersions, this.$chapter, action);
                return Unit.INSTANCE;
            default:
                MutableIntState versions = this.$availableVersions;
                chapter = this.$chapter;
                VideoLessonScreenKt.selectLesson(value, versions, chapter, this.$action);
                return Unit.INSTANCE;
        }
    }
}
