/*
 * Holds every argument for ExamScreensKt.QuestionHeader and, when e is called with a composer and
 * an Integer, passes them straight through with a flag value derived from level.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.gartevio.guoxue.data.ExamItem;

public final class ExamQuestionLauncher implements Function2 {
    public final int mode;
    public final ExamItem question;
    public final Object owner;
    public final boolean enabled;
    public final Function1 callback;
    public final androidx.compose.ui.Modifier state;
    public final int level;
    public final int order;

    public ExamQuestionLauncher(int mode, ExamItem question, Object owner, boolean enabled, Function1 callback, androidx.compose.ui.Modifier state, int level, int order) {
        this.mode = mode;
        this.question = question;
        this.owner = owner;
        this.enabled = enabled;
        this.callback = callback;
        this.state = state;
        this.level = level;
        this.order = order;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // level is ORed with 1 first, so its lowest bit is always set. For example, 6 becomes 7
        // before updateChangedFlags. The Integer argument is only null-checked by getClass(), which throws
        // NullPointerException on null, and is otherwise ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
        androidx.compose.ui.Modifier modifier = this.state;
        int order = this.order;
        ExamScreensKt.QuestionHeader(mode, question, this.owner, enabled, callback, modifier, composer, changed, order);
        return Unit.INSTANCE;
    }
}
