/*
 * Holds the title, count, items, extras, callback and state for HomeworkScreenKt.PaperContent and
 * forwards them when e is called with a composer and an Integer.
 */
package com.gartevio.guoxue.ui.exam;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;
import java.util.Map;

public final class ExamStateLauncher implements Function2 {
    public final String title;
    public final int count;
    public final List items;
    public final Map extras;
    public final Function2 callback;
    public final androidx.compose.ui.Modifier state;
    public final int level;

    public ExamStateLauncher(String title, int count, List items, Map extras, Function2 callback, androidx.compose.ui.Modifier state, int level) {
        this.title = title;
        this.count = count;
        this.items = items;
        this.extras = extras;
        this.callback = callback;
        this.state = state;
        this.level = level;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // level is ORed with 1 before conversion, so 4 becomes 5. The Integer argument is only
        // null-checked through getClass() and its value is never read.
        int changed = RecomposeScopeImplKt.updateChangedFlags(level | 1);
        Function2 callback = this.callback;
        androidx.compose.ui.Modifier state = this.state;
        HomeworkScreenKt.PaperContent(title, count, items, extras, callback, state, composer, changed);
        return Unit.INSTANCE;
    }
}
