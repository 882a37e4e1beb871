/*
 * Holds a title, two flags, a state and an action for ExamScreens.ActionButton and forwards them
 * all when e is called with a composer and an Integer.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ExamAnswerLauncher implements Function2 {
    public final String title;
    public final boolean flag1;
    public final boolean flag2;
    public final androidx.compose.ui.Modifier state;
    public final Function0 callback;
    public final int level;

    public ExamAnswerLauncher(String title, boolean flag1, boolean flag2, androidx.compose.ui.Modifier state, Function0 callback, int level) {
        this.title = title;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.state = state;
        this.callback = callback;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // level is ORed with 1 first, so 0 becomes 1. The Integer argument is only null-checked
        // through getClass() and is otherwise unused.
        int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
        String title = this.title;
        androidx.compose.ui.Modifier state = this.state;
        Function0 callback = this.callback;
        ExamScreens.ActionButton(title, flag1, flag2, state, callback, composer, changed);
        return Unit.INSTANCE;
    }
}
